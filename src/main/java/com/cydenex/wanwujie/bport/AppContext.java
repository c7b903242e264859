package com.cydenex.wanwujie.bport;

import android.content.Intent;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.cydenex.wanwujie.bport.activity.NotLoginActivity;
import com.cydenex.wanwujie.bport.api.UserApi;
import com.cydenex.wanwujie.bport.bean.LoginBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.wb.base.manager.AppManager;

import function.BaseAppContext;
import function.help.ActivityManager;
import function.utils.JSONUtils;
import function.utils.ToastUtils;

/**
 * The application: holds the preferences and the login state, starts the SDKs once the privacy
 * notice is accepted, and handles logout and token refresh.
 */
public class AppContext extends BaseAppContext {

    private AppPref appPref;
    private boolean sdkInited;

    public static AppContext getInstance() {
        return (AppContext) BaseAppContext.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appPref = new AppPref(this);
    }

    public AppPref getAppPref() {
        return appPref;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(appPref.getUserTokenV1());
    }

    /**
     * Runs the initialisers of the HTTP stack, the base library, the draft cache and the
     * downloader. Only the first call does the work.
     */
    public void initAppSdkInfo() {
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        ApiHelper.getInstance().initHttpClient(this);
        AppManager.getInstance().initialization(this, false, null, null);
        FileDownloader.setup(this);
        try {
            Reservoir.init(this, 10 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the session and shows the not-logged-in screen with every other screen closed.
     */
    public void loginOut(String msg) {
        appPref.saveUserTokenV1("");
        appPref.saveUserRefreshTokenV1("");
        appPref.saveUserInfoV1(null);
        appPref.saveBrandCheckStatuBean(null);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        ActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(this, NotLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Trades the refresh token for a new token pair; a refused refresh token ends the session
     * through RestApi_UnLiveCode.
     */
    public void refreshUserToken(String refreshToken) {
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }
        new UserApi(this, api -> {
            if (ApiHelper.filterErrorNoToast(api)) {
                LoginBean bean = JSONUtils.getObject(api.responseData, LoginBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                    appPref.saveUserTokenV1(bean.token);
                    appPref.saveUserRefreshTokenV1(bean.refreshToken);
                }
            }
        }).refreshUserToken(refreshToken);
    }

    public void setSmsLastTime(long time) {
        appPref.putLong("sms_last_time", time);
    }

    public long getSmsLastTime() {
        return appPref.getLong("sms_last_time");
    }
}
