/*
 * Runs an SMS-code login screen: the user enters a phone number, requests a code, then logs in
 * with the phone and code. Requesting a code starts a one-second Timer countdown on the code
 * button. The countdown deadline is kept in AppContext, and the remaining seconds are worked out
 * from it. A successful login stores the tokens and the phone, then postCheckStatu fetches user
 * info and chooses the next screen from the audit state and user type. Approved stores that have a
 * store id first go through getSign for an IM login. Switching to password login and every screen
 * chosen after login also finishes this activity.
 */
package com.cydenex.wanwujie.bport.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.wb.base.view.ClearAbleEditText;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.api.UserApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.bean.LoginBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.base.activity.BaseActivity;
import function.utils.AntiShakeUtils;
import function.utils.JSONUtils;
import function.utils.StringUtils;
import function.utils.statusbar.StatusBarUtil;
import function.utils.system.KeyBoardUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

public class VerifyLoginActivity extends BaseActivity {
    /**
     * Remaining seconds of the code countdown. The timer thread changes it, and showSmsCode reads
     * it on the UI thread.
     */
    long smsLastTime;
    /**
     * Both timer and timerTask are null whenever no countdown is running, and finishTimeTask puts
     * them back to that state.
     */
    Timer timer;
    TimerTask timerTask;

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // The phone field changes its own background on focus, while the code field restyles
        // layout_verify, the row around it. Either background overwrites the red error shape that
        // checkInput sets.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                etPhone.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                etPhone.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });
        et_verify.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layout_verify.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layout_verify.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });
        // Pre-fills the last phone number, which loginV1 saves after a successful login.
        String phoneNum = AppContext.getInstance().getAppPref().getPhoneNum();
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setText(phoneNum);
        }
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard test runs once per gesture. The event is
        // still passed to super, so the touch reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideSoftKeyBoard(v, ev)) {
                KeyBoardUtils.hideSoftKeyBoard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reuses the pwdLogin call with an empty password, the trimmed code and the login type
     * "SMS_CODE". On success it stores both V1 tokens and the trimmed phone, then calls
     * postCheckStatu. On failure it overwrites the stored V1 token with an empty string.
     */
    private void loginV1() {
        new UserApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                LoginBean loginBean = JSONUtils.getObject(api.responseData, LoginBean.class);
                AppContext.getInstance().getAppPref().saveUserTokenV1(loginBean.token);
                AppContext.getInstance().getAppPref().saveUserRefreshTokenV1(loginBean.refreshToken);
                AppContext.getInstance().getAppPref().savePhoneNum(etPhone.getText().toString().trim());
                postCheckStatu(this);
            } else {
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
            }
        }).pwdLogin(StringUtils.getStringTrim(etPhone.getText().toString()), "", StringUtils.getStringTrim(et_verify.getText().toString()), "SMS_CODE");
    }

    @BindView(R.id.et_phone)
    ClearAbleEditText etPhone;
    @BindView(R.id.et_verify)
    ClearAbleEditText et_verify;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.layout_verify)
    LinearLayout layout_verify;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @OnClick({R.id.img_close, R.id.tv_pwd_login, R.id.txt_user_agreement, R.id.txt_privacy, R.id.btn_login, R.id.tv_code})
    public void onViewClicked(View view) {
        // Every handled view is told apart here by id. The ids come from the listeners in
        // VerifyLoginActivity_ViewBinding.
        switch (view.getId()) {
            default:
                break;
            case R.id.img_close://关闭页面
                closePage();
                break;
            case R.id.tv_pwd_login:
                PasswordLoginActivity.start(this);
                // Finishing here keeps the SMS screen out of the back stack once password login
                // opens.
                finish();
                break;
            case R.id.txt_user_agreement:
                WebViewActivity.forward(this, "用户协议", "http://static.app.example/agreement/user.html");
                break;
            case R.id.txt_privacy:
                WebViewActivity.forward(this, "隐私政策", "http://static.app.example/agreement/privacy.html");
                break;
            case R.id.btn_login:
                // The login branch checks in order: the privacy box, then the repeat-click guard,
                // then checkInput. An unchecked box shows its toast and returns before
                // AntiShakeUtils sees the click.
                if (!cbPrivacy.isChecked()) {
                    showToast("请先勾选同意后再登录");
                    return;
                }
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                if (checkInput()) {
                    loginV1();
                }
                break;
            case R.id.tv_code://发送验证码
                // An empty phone number gets its own message. A number that is not empty but fails
                // isPhoneNum gets the format message and focus goes back to the phone field.
                if (TextUtils.isEmpty(StringUtils.getStringTrim(etPhone.getText().toString()))) {
                    showToast("请输入手机号");
                } else if (StringUtils.isPhoneNum(StringUtils.getStringTrim(etPhone.getText().toString()))) {
                    postVerifyCode();
                } else {
                    showToast("手机号码格式错误");
                    etPhone.requestFocus();
                }
                break;
        }
    }

    private void postVerifyCode() {
        // On success it stores a deadline of now plus 60 000 ms in AppContext before starting the
        // countdown. On failure it re-enables the button so the user can request again.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                AppContext.getInstance().setSmsLastTime(System.currentTimeMillis() + 60 * 1000);
                startTimeTask();
            } else {
                resetSmsCode();
            }
        }).getVerifyCode(etPhone.getText().toString().trim());
    }

    /**
     * 启动计时器
     */
    public void startTimeTask() {
        // Cancels any running countdown first, so two tasks never decrement smsLastTime at the
        // same time.
        if (timerTask != null) {
            finishTimeTask();
        }
        // Example: a deadline of now plus 60 000 ms read 5 ms later gives 59 995 / 1000 = 59,
        // because integer division drops the remainder.
        smsLastTime = (AppContext.getInstance().getSmsLastTime() - System.currentTimeMillis()) / 1000;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Traced from 59: each tick shows 58, 57 and so on down to 1. The next tick finds
                // 1, not above 1, so it cancels and resets the button, which keeps it locked for
                // about 59 seconds.
                if (smsLastTime > 1) {
                    smsLastTime -= 1;
                    // TimerTask runs on the Timer's background thread, so view changes are posted
                    // to the UI thread.
                    runOnUiThread(() -> {
                        showSmsCode();
                    });
                } else {
                    // Cancelling from inside run stops later ticks. The current run still finishes
                    // and posts the reset.
                    finishTimeTask();
                    runOnUiThread(() -> {
                        resetSmsCode();
                    });
                }
            }
        };
        // A new Timer is made each time because a cancelled Timer cannot schedule again. A delay
        // of 0 makes the first tick run at once.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 关闭计时器
     */
    private void finishTimeTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more UI updates are posted after the activity is destroyed.
        finishTimeTask();
    }

    private void showSmsCode() {
        // tv_code becomes null when the view bindings are cleared. A runnable still queued after
        // that returns here without touching the view.
        if (tv_code == null) {
            return;
        }
        tv_code.setEnabled(false);
        tv_code.setTextColor(getResources().getColor(R.color.color_989898));
        tv_code.setText(String.format("%s", smsLastTime));
    }

    private void resetSmsCode() {
        if (tv_code == null) {
            return;
        }
        tv_code.setEnabled(true);
        tv_code.setTextColor(getResources().getColor(R.color.color_6478d3));
        tv_code.setText("获取验证码");
    }

    private boolean checkInput() {
        // Checks the phone format first and the code second, and marks only the first failing
        // field in red. The focus listeners replace that background the next time focus changes.
        if (!StringUtils.isPhoneNum(etPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            etPhone.setBackgroundResource(R.drawable.shape_d66c72_4dp);
            return false;
        } else if (TextUtils.isEmpty(et_verify.getText().toString().trim())) {
            showToast("请输入验证码");
            layout_verify.setBackgroundResource(R.drawable.shape_d66c72_4dp);
            return false;
        } else {
            return true;
        }
    }

    private void closePage() {
        // Opens NotLoginActivity without finishing this screen.
        NotLoginActivity.start(this);
    }

    public void postCheckStatu(Activity activity) {
        // If the request fails or the response does not parse, nothing happens and the user stays
        // on this screen.
        UserApi api = new UserApi(activity, api1 -> {
            if (ApiHelper.filterError(api1)) {
                BrandCheckStatuBean brandCheckStatuBean = JSONUtils.getObject(api1.responseData, BrandCheckStatuBean.class);
                if (brandCheckStatuBean != null) {
                    AppContext.getInstance().getAppPref().saveBrandCheckStatuBean(brandCheckStatuBean);
                    // COMPANY and BRAND users store brandId as the user id, and STORE users store
                    // storeId. Other types, or an empty id, leave the previously stored user id
                    // unchanged.
                    if ((TextUtils.equals(brandCheckStatuBean.userType, "COMPANY") || TextUtils.equals(brandCheckStatuBean.userType, "BRAND")) && !TextUtils.isEmpty(brandCheckStatuBean.brandId)) {
                        //  品牌用户存储brandId
                        AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.brandId);
                    }
                    if (TextUtils.equals(brandCheckStatuBean.userType, "STORE") && !TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                        //门店用户存储storeId
                        AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.storeId);
                    }

                    // Holds the remark, or an empty string when there is none. Only the
                    // rejected-review screen uses it.
                    AtomicReference<String> des = new AtomicReference<>("");
                    if (!TextUtils.isEmpty(brandCheckStatuBean.remark)) {
                        des.set(brandCheckStatuBean.remark);
                    }
                    if (!TextUtils.isEmpty(brandCheckStatuBean.inviterCode)) {
                        AppContext.getInstance().getAppPref().saveInviterCode(brandCheckStatuBean.inviterCode);
                    }
                    //判断是否发起过资质入驻申请审核状态
                    if (!TextUtils.isEmpty(brandCheckStatuBean.auditState)) {
                        // TO_AUDIT_STATUS leads to the under-review screen, AUDIT_NO_PASS_STATUS
                        // to the rejection screen with the remark, and AUDIT_PASS_STATUS to a
                        // choice by user type.
                        switch (brandCheckStatuBean.auditState) {
                            //发起申请、为审核
                            case "TO_AUDIT_STATUS":
                                //跳转到审核中
                                DataUnderReviewActivity.start(activity);
                                finish();
                                break;
                            case "AUDIT_NO_PASS_STATUS":
                                //审核不通过。跳转到审核不通过页面
                                ReviewRejectedActivity.start(activity, des.get());
                                finish();
                                break;
                            case "AUDIT_PASS_STATUS":
                                //判断是否为门店
                                if (!TextUtils.equals(brandCheckStatuBean.userType, "STORE")) {
                                    CopyUrlBrandActivity.start(activity);
                                    finish();
                                } else {
                                    // An approved store with a storeId goes through getSign, which
                                    // opens the main screen and finishes on its own. Without a
                                    // storeId the main screen opens directly.
                                    if (!TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                                        getSign(brandCheckStatuBean.storeId);
                                    } else {
                                        MainActivity.startActivity(activity);
                                        finish();
                                    }
                                }
                                break;
                            // Any unknown audit state goes to CopyUrlActivity, the same as an
                            // empty state below.
                            default:
                                CopyUrlActivity.start(activity);
                                finish();
                                break;
                        }
                    } else {
                        //去赋码页面
                        CopyUrlActivity.start(activity);
                        finish();
                    }
                }
            }
        });
        //获取用户信息接口
        api.getUserInfo(false, true);
    }

    /**
     * Every outcome ends by opening MainActivity and finishing. Only a non-empty userSign first
     * triggers TUILogin.login with the store id as the user id. Success and error both go to the
     * main screen, so a failed IM login never blocks entry.
     */
    private void getSign(String id) {
        UserApi api = new UserApi(this, api1 -> {
            if (ApiHelper.filterError(api1)) {
                if (api1.responseData != null) {
                    GiftNumBean bean = JSONUtils.getObject(api1.responseData, GiftNumBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.userSign)) {
                        TUILogin.login(id, bean.userSign, new V2TIMCallback() {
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
        });
        api.get_Sign();
    }
}
