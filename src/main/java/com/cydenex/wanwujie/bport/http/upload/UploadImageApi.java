/*
 * Asks the merchant backend for OSS upload credentials through BaseRequestApi's callApi, which
 * reports the result to the callback given in the constructor.
 */
package com.cydenex.wanwujie.bport.http.upload;

import android.content.Context;

import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.http.BaseRequestApi;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.callback.ICallback1;

/**
 * 图片上传相关接口
 */
public class UploadImageApi extends BaseRequestApi {

    public UploadImageApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    /**
     * 获取OSS上传凭证，responseData为ImageOssBean
     */
    public void getOssToken() {
        // Each call builds a new BaseRestApi for this endpoint and stores it in the inherited
        // field before handing it to callApi.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/oss/getOssToken"));
        callApi(false, baseRestApi, callback);
    }
}
