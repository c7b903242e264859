/*
 * Keeps the app's login and account data in the private SharedPreferences file "app_pref". Strings
 * and longs are stored directly, while beans go in as JSON through putBean and come back through
 * getBean. Every write uses apply(), so later reads in the process see the new value at once and
 * the disk write happens in the background. A null bean is written as an empty string rather than
 * removing the key. currentUserTypeIsCompany parses the stored audit bean on each call, so it
 * always reflects the last saveBrandCheckStatuBean.
 */
package com.cydenex.wanwujie.bport;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.UserInformationBean;
import com.cydenex.wanwujie.bport.http.upload.ImageOssBean;

import function.utils.json.GsonUtils;

/**
 * The app's stored login data: tokens, the account's audit status, ids and the cached OSS
 * credentials. Beans are kept as JSON.
 */
public class AppPref {

    private final SharedPreferences sp;

    AppPref(Context context) {
        // The constructor is package-private, so only code in this package (AppContext) builds it,
        // and it does so once in onCreate.
        sp = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    public String getUserTokenV1() {
        return sp.getString("user_token_v1", "");
    }

    public void saveUserTokenV1(String token) {
        sp.edit().putString("user_token_v1", token).apply();
    }

    /**
     * The token the app stored before the V1 tokens.
     */
    public String getUserTokenOld() {
        return sp.getString("user_token", "");
    }

    public String getUserRefreshTokenV1() {
        return sp.getString("user_refresh_token_v1", "");
    }

    public void saveUserRefreshTokenV1(String token) {
        sp.edit().putString("user_refresh_token_v1", token).apply();
    }

    public UserInformationBean getUserInfoV1() {
        return getBean("user_info_v1", UserInformationBean.class);
    }

    public void saveUserInfoV1(UserInformationBean bean) {
        putBean("user_info_v1", bean);
    }

    public String getPhoneNum() {
        return sp.getString("phone_num", "");
    }

    public void savePhoneNum(String phone) {
        sp.edit().putString("phone_num", phone).apply();
    }

    public void saveUserId(String userId) {
        sp.edit().putString("user_id", userId).apply();
    }

    public String geInviterCode() {
        return sp.getString("inviter_code", "");
    }

    public void saveInviterCode(String code) {
        sp.edit().putString("inviter_code", code).apply();
    }

    public BrandCheckStatuBean getBrandcheckstatuBean() {
        return getBean("brand_check_statu", BrandCheckStatuBean.class);
    }

    public void saveBrandCheckStatuBean(BrandCheckStatuBean bean) {
        putBean("brand_check_statu", bean);
    }

    public ImageOssBean getOssTokenBean() {
        return getBean("oss_token", ImageOssBean.class);
    }

    public void saveOssTokenBean(ImageOssBean bean) {
        putBean("oss_token", bean);
    }

    /**
     * Brand-side accounts (COMPANY and BRAND) are keyed by brandId, stores by storeId.
     */
    public boolean currentUserTypeIsCompany() {
        BrandCheckStatuBean bean = getBrandcheckstatuBean();
        // A missing bean, such as one never saved or cleared by logout, counts as not a company,
        // and so does userType "STORE". The comparison is case-sensitive, so "brand" returns
        // false.
        return bean != null && ("COMPANY".equals(bean.userType) || "BRAND".equals(bean.userType));
    }

    long getLong(String key) {
        // A key that was never written reads as 0, for example sms_last_time before the first SMS
        // is sent.
        return sp.getLong(key, 0);
    }

    void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    private <T> T getBean(String key, Class<T> cls) {
        return GsonUtils.parseObject(sp.getString(key, ""), cls);
    }

    private void putBean(String key, Object bean) {
        // Clearing writes "" instead of removing the key, so after logout getBean parses an empty
        // string.
        sp.edit().putString(key, bean == null ? "" : GsonUtils.toJson(bean)).apply();
    }
}
