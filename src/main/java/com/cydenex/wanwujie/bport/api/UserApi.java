/*
 * Builds the requests for the login, token-refresh, user-info and user-sign endpoints and sends
 * them through the inherited callApi overloads with the inherited callback. Each method replaces
 * the shared baseRestApi field, fills the "data" object of the envelope from requestJson() where a
 * body is needed, stores it with setJsonObject, and then calls callApi. As in BusinessCircleApi, a
 * JSONException is only printed and the request is still sent.
 */
package com.cydenex.wanwujie.bport.api;

import android.content.Context;
import android.text.TextUtils;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.http.BaseRequestApi;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.callback.ICallback1;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends BaseRequestApi {

    public UserApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    public UserApi(AppContext appContext, ICallback1<BaseRestApi> callback) {
        super(appContext, callback);
    }

    /**
     * Sends the cached storeId when one exists and otherwise an empty data object. It uses the
     * boolean callApi overload with false.
     */
    public void get_Sign() {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/im/genUserSign"));
        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("storeId", brandcheckstatuBean.storeId);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(false, baseRestApi, callback);
    }

    /**
     * One method covers both login modes. account and loginType are always sent, while password
     * and code are added only when non-empty, so the caller picks the mode through type and the
     * argument it fills.
     */
    public void pwdLogin(String phone, String password, String verifyCode, String type) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/login"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("account", phone);
            if (!TextUtils.isEmpty(password)) {
                data.put("password", password);
            }
            if (!TextUtils.isEmpty(verifyCode)) {
                data.put("code", verifyCode);
            }
            data.put("loginType", type);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    public void refreshUserToken(String refreshToken) {
        // Unlike the other paths, this one starts with "online/" rather than "merchant-app/" but
        // is joined to the same API host.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("online/user/refreshToken"));

        JSONObject requestJson;
        try {

            requestJson = baseRestApi.requestJson();
            JSONObject jo = new JSONObject();
            jo.put("refreshToken", refreshToken);
            requestJson.put("data", jo);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both boolean flags of the four-argument callApi overload are passed as false.
        callApi(false, false, baseRestApi, callback);
    }

    /**
     * No body is built. Both flags are forwarded unchanged to the four-argument callApi overload.
     */
    public void getUserInfo(boolean isShow, boolean isProcess) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/getInfo"));

        callApi(isShow, isProcess, baseRestApi, callback);
    }
}
