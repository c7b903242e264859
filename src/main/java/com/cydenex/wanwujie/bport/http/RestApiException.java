/*
 * Unchecked error thrown by RestApi.call for unsupported HTTP methods.
 */
package com.cydenex.wanwujie.bport.http;

public class RestApiException extends AssertionError {

    private static final long serialVersionUID = 2632591212433634947L;

    public RestApiException(String s) {
        super(s);
    }
}
