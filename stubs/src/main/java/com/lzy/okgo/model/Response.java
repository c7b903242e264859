// Stand-in for OkGo 3.0 (com.lzy.okgo): the converted result handed to a Callback (body is null on an error,
// which carries its exception).
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private Throwable exception;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
