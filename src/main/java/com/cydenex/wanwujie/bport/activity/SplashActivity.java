/*
 * Decides where the app goes at launch. On first run it shows a privacy consent dialog: refusing
 * finishes the activity, and accepting stores a consent flag. Once consent exists, whether given
 * now or earlier, it sets up app SDK info and checks login on the handler after a 1200 ms delay. A
 * logged-out user goes to NotLoginActivity. A logged-in user has their info fetched, saved to the
 * app preferences, and routed by audit state to a review, rejection, copy-URL or main screen.
 * Failed or unparsable responses add a NetworkErrorDialog whose confirm button repeats the fetch
 * and whose cancel button finishes the activity.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import com.example.xishilive.dialog.CentralPrivacyDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.wb.base.util.SPStorage;
import com.wb.base.view.dialog.NetworkErrorDialog;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.UserApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.RestApiCode;

import function.base.activity.BaseActivity;
import function.utils.JSONUtils;
import function.utils.statusbar.StatusBarUtil;

import java.util.concurrent.atomic.AtomicReference;

public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds between SDK setup and the login check, so the splash stays on screen at least
     * this long after consent.
     */
    private static final int DELAY_TIME = 1200;
    /**
     * Preference key for the consent flag, read in privacy_dialog and written when the user taps
     * the accept button.
     */
    private String privary_key = "is_agreement";
    /**
     * The callback handles no messages; the handler only carries the delayed login check, which is
     * why clearing it cancels that pending check.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(SplashActivity.this);
    }

    @Override
    protected void initData() {
        privacy_dialog();
    }

    private void privacy_dialog() {
        // Stored consent skips the dialog and goes straight to the delayed login check.
        if (SPStorage.isAgreement(this, privary_key)) {
            startCheckLoginDelay();
        } else {
            String message = getResources().getString(R.string.privacy);
            CentralPrivacyDialog.Companion.showDialog(this, "欢迎您使用", message, "拒绝", "同意", new CentralPrivacyDialog.OnLeftListener() {
                @Override
                public void onClick(CentralPrivacyDialog dialog) {
                    finish();
                }
            }, new CentralPrivacyDialog.OnRightListener() {
                @Override
                public void onClick(CentralPrivacyDialog dialog) {
                    // Consent is saved before the check starts, so the next launch takes the skip
                    // branch above; an exception from either call is only printed, and the login
                    // check then never starts.
                    try {
                        SPStorage.setAgreement(SplashActivity.this, privary_key, true);
                        startCheckLoginDelay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, Gravity.CENTER, false);
        }
    }

    private void startCheckLoginDelay() {
        // Every path reaches this only after consent is stored or just given, so SDK info is never
        // set up before the user agrees.
        AppContext.getInstance().initAppSdkInfo();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLogin();
            }
        }, DELAY_TIME);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void onDestroy() {
        // Removing every pending post keeps checkLogin from running on a destroyed activity, for
        // example when the user leaves during the 1200 ms delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 未登录
     */
    private void goLogin(){
        startActivity(new Intent(this, NotLoginActivity.class));
        // Drops any post still queued before finishing; the delayed check itself has already run
        // by now.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * 验证是否登录
     */
    private void checkLogin(){
        if (AppContext.getInstance().isLogin()) {
            getUserInfo();
        }else {
            goLogin();
        }
    }

    //获取用户信息并按审核状态跳转
    private void getUserInfo(){
        new UserApi(mContext, (api) -> {
            if(ApiHelper.filterError(api)){
                BrandCheckStatuBean bean = JSONUtils.getObject(api.responseData, BrandCheckStatuBean.class);
                if (bean != null) {
                    AppContext.getInstance().getAppPref().saveBrandCheckStatuBean(bean);
                    // Company and brand accounts save brandId as the user id, and store accounts
                    // save storeId; an empty id leaves the saved value as it was.
                    if ((TextUtils.equals(bean.userType, "COMPANY") || TextUtils.equals(bean.userType, "BRAND")) && !TextUtils.isEmpty(bean.brandId)) {
                        AppContext.getInstance().getAppPref().saveUserId(bean.brandId);
                    }
                    if (TextUtils.equals(bean.userType, "STORE") && !TextUtils.isEmpty(bean.storeId)) {
                        AppContext.getInstance().getAppPref().saveUserId(bean.storeId);
                    }

                    if (!TextUtils.isEmpty(bean.inviterCode)) {
                        AppContext.getInstance().getAppPref().saveInviterCode(bean.inviterCode);
                    }

                    // Starts as an empty string, so the rejection screen receives "" rather than
                    // null when the server sends no remark.
                    AtomicReference<String> remark = new AtomicReference<>("");
                    if (!TextUtils.isEmpty(bean.remark)) {
                        remark.set(bean.remark);
                    }
                    if (!TextUtils.isEmpty(bean.auditState)) {
                        switch (bean.auditState) {
                            case "TO_AUDIT_STATUS":
                                DataUnderReviewActivity.start(mContext);
                                finish();
                                break;
                            case "AUDIT_PASS_STATUS":
                                // Only a store with a non-empty storeId goes through getSign; a
                                // store without one opens MainActivity directly, and every other
                                // user type opens CopyUrlBrandActivity.
                                if (TextUtils.equals(bean.userType, "STORE")) {
                                    if (!TextUtils.isEmpty(bean.storeId)) {
                                        getSign(bean.storeId);
                                    } else {
                                        MainActivity.startActivity(mContext);
                                        finish();
                                    }
                                } else {
                                    CopyUrlBrandActivity.start(mContext);
                                    finish();
                                }
                                break;
                            case "AUDIT_NO_PASS_STATUS":
                                ReviewRejectedActivity.start(mContext, remark.get());
                                finish();
                                break;
                            // Unknown audit states fall back to CopyUrlActivity, the same as an
                            // empty state below.
                            default:
                                CopyUrlActivity.start(mContext);
                                finish();
                                break;
                        }
                    } else {
                        CopyUrlActivity.start(mContext);
                        finish();
                    }
                } else if (!isFinishing()) {
                    showCouponDialog(0);
                }

            }else{
                //获取用户信息失败
                if(api.code == RestApiCode.RestApi_InvalidToken_local || api.code == RestApiCode.RestApi_UnLiveCode){
                    if (!isFinishing()) {
                        // The invalid-token and unlive codes show dialog type 1, and any other
                        // unlisted failure shows type 0.
                        showCouponDialog(1);
                    }
                }else if(api.code == RestApiCode.RestApi_USER_NOT_EXIT || api.code == RestApiCode.RestApi_USER_NOT_EXIT_){
                    // For either user-not-exist code, loginOut is called with an empty string
                    // instead of showing a retry dialog.
                    AppContext.getInstance().loginOut("");
                }else {
                    if (!isFinishing()) {
                        showCouponDialog(0);
                    }
                }
            }
        }).getUserInfo(true, false);
    }

    private void getSign(String userId) {
        new UserApi(this, (api) -> {
            if (ApiHelper.filterError(api)) {
                if (api.responseData != null) {
                    GiftNumBean numBean = JSONUtils.getObject(api.responseData, GiftNumBean.class);
                    if (numBean != null && !TextUtils.isEmpty(numBean.userSign)) {
                        // onError and onSuccess do the same thing, so a failed IM login still
                        // reaches MainActivity; every fallback below does too, so each getSign
                        // outcome ends on the main screen.
                        TUILogin.login(userId, numBean.userSign, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                MainActivity.startActivity(mContext);
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                MainActivity.startActivity(mContext);
                                finish();
                            }
                        });
                    } else {
                        MainActivity.startActivity(mContext);
                        finish();
                    }
                } else {
                    MainActivity.startActivity(mContext);
                    finish();
                }
            } else {
                MainActivity.startActivity(mContext);
                finish();
            }
        }).get_Sign();
    }

    private void showCouponDialog(int type){
        NetworkErrorDialog dialog = NetworkErrorDialog.getInstance(type);
        // Outside taps cannot dismiss the dialog, so the user must choose retry or cancel.
        dialog.setOutCancel(false);
        dialog.setOnDialogListener(new NetworkErrorDialog.DialogListener() {
            @Override
            public void onCancelClick() {
                finish();
            }


            @Override
            public void onSureClick() {
                // Retry reruns the whole user-info fetch, so another failure adds another
                // NetworkErrorDialog.
                getUserInfo();
            }
        });
        // Committed synchronously while allowing state loss, so a network callback arriving after
        // onSaveInstanceState does not throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(dialog, "CouponInfoDialog").commitNowAllowingStateLoss();
    }
}
