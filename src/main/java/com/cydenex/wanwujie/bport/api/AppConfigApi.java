/*
 * Asks the server for the current app version for the client type "ANDROID_B". The request body is
 * the base request JSON with a nested "data" object, and the result goes to the callback given at
 * construction.
 */
package com.cydenex.wanwujie.bport.api;

import android.content.Context;

import com.cydenex.wanwujie.bport.http.BaseRequestApi;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.callback.ICallback1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP配置相关接口
 */
public class AppConfigApi extends BaseRequestApi {
    public AppConfigApi(Context activity, ICallback1<BaseRestApi> callback) {
        super(activity, callback);
    }

    public void checkVersion() {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/version/getCurrentAppVersion"));
        try {
            JSONObject jsonObject = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("type", "ANDROID_B");
            jsonObject.put("data", data);
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(false, baseRestApi, callback);
    }

}
