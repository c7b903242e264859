package com.cydenex.wanwujie.bport.constant;

import com.cydenex.wanwujie.bport.api.SystemApi;

/**
 * H5 pages of the merchant web host.
 */
public final class ApiWebConstant {

    public static String getUrl(String page) {
        return SystemApi.getWebBaseUrl() + page;
    }
}
