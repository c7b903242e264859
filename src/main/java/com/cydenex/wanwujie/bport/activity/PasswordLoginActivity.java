/*
 * Password login screen: it checks a phone number and password, calls the password login API,
 * stores the returned tokens and the phone number, then fetches the account's status and picks the
 * next screen from it. Control runs through chained callbacks: loginPwd, then getUserInfo, then
 * getSign for an approved store. Each step starts only when ApiHelper.filterError accepts the
 * previous response. A privacy checkbox must be ticked before any login request is sent. When a
 * request is rejected, the screen stays open so the user can retry.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.wb.base.view.ClearAbleEditText;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.UserApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.bean.LoginBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.AntiShakeUtils;
import function.utils.JSONUtils;
import function.utils.StringUtils;
import function.utils.statusbar.StatusBarUtil;
import function.utils.system.KeyBoardUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 密码登录
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearAbleEditText etPhone;
    @BindView(R.id.et_pwd)
    ClearAbleEditText etPwd;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.layout_pwd)
    LinearLayout layout_pwd;

    /**
     * Tracks whether the password is shown in plain text. The eye icon toggles it, and the icon's
     * selected state mirrors it.
     */
    private boolean isShowPwd = false;//默认不显示

    public static void start(Context context) {
        Intent starter = new Intent(context, PasswordLoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        /*手机号 焦点监听*/
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            // A focused field gets the highlight background and an unfocused one the plain
            // background. A focus change therefore replaces the red error background that
            // checkInput may have set.
            if (hasFocus) {
                etPhone.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                etPhone.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });
        /*密码输入框 焦点监听*/
        etPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (layout_pwd != null) {
                if (hasFocus) {
                    layout_pwd.setBackgroundResource(R.drawable.shape_edittext_focus);
                } else {
                    layout_pwd.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
                }
            }
        });
        // Prefills the phone field from app preferences when a number is stored there; an empty
        // value leaves the field blank.
        String mPhone = AppContext.getInstance().getAppPref().getPhoneNum();
        if (!TextUtils.isEmpty(mPhone)) {
            etPhone.setText(mPhone);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press-down is examined. When KeyBoardUtils decides the touch should close the
        // keyboard, the keyboard is hidden using the focused view's window token. The event is
        // always passed to super, so normal touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideSoftKeyBoard(v, event)) {
                KeyBoardUtils.hideSoftKeyBoard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @OnClick({R.id.btn_login, R.id.img_close, R.id.img_pwd, R.id.txt_user_agreement, R.id.txt_privacy,R.id.tv_verify_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                closePage();
                break;
            case R.id.img_pwd:
                isShowPwd = !isShowPwd;
                // HideReturnsTransformationMethod shows the text as typed and
                // PasswordTransformationMethod masks it. The icon's selected state is set to match
                // the current mode.
                etPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                imgPwd.setSelected(isShowPwd);
                break;
            case R.id.tv_verify_login:
                // Switches to code login and finishes this activity, so it is not left behind the
                // new screen.
                VerifyLoginActivity.start(this);
                finish();
                break;
            case R.id.txt_user_agreement:
                WebViewActivity.forward(this, "用户协议", "http://static.app.example/agreement/user.html");
                break;
            case R.id.txt_privacy:
                WebViewActivity.forward(this, "隐私政策", "http://static.app.example/agreement/privacy.html");
                break;
            case R.id.btn_login:
                // The privacy check runs before the anti-shake check, so an unticked box shows the
                // toast on every tap. Only after it passes are clicks that AntiShakeUtils reports
                // as invalid ignored and the inputs validated.
                if (!cbPrivacy.isChecked()) {
                    showToast("请先勾选同意后再登录");
                    return;
                }
                if (AntiShakeUtils.isInvalidClick(view)) return;
                if (checkInput()) {
                    loginPwd();
                }
                break;
        }
    }

    /**
     * Checks the phone before the password and stops at the first failure, showing a toast and
     * giving that field the error background. For example, an invalid phone with an empty password
     * flags only the phone. Both values are trimmed, so a password made only of spaces counts as
     * empty.
     */
    private boolean checkInput() {
        if (!StringUtils.isPhoneNum(etPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            etPhone.setBackgroundResource(R.drawable.shape_d66c72_4dp);
            return false;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            showToast("请输入密码");
            layout_pwd.setBackgroundResource(R.drawable.shape_d66c72_4dp);
            return false;
        }
        return true;
    }

    /**
     * 手机号密码登录
     */
    private void loginPwd() {
        // Sends the trimmed phone and password with login type PASSWORD. On an accepted response,
        // the token, refresh token and phone are stored before getUserInfo is called.
        new UserApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                LoginBean loginBean = JSONUtils.getObject(api.responseData, LoginBean.class);
                AppContext.getInstance().getAppPref().saveUserTokenV1(loginBean.token);
                AppContext.getInstance().getAppPref().saveUserRefreshTokenV1(loginBean.refreshToken);
                AppContext.getInstance().getAppPref().savePhoneNum(etPhone.getText().toString().trim());
                getUserInfo();
            } else {
                // A rejected login stores an empty token. No navigation happens, so the user stays
                // on this screen.
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
            }
        }).pwdLogin(StringUtils.getStringTrim(etPhone.getText().toString()),
                StringUtils.getStringTrim(etPwd.getText().toString()), "", "PASSWORD");
    }

    private void closePage() {
        NotLoginActivity.start(this);
    }

    private void getUserInfo() {
        // Fetches the account status after login and routes from it. If the request is rejected or
        // the body parses to null, nothing happens and the user stays here.
        new UserApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                BrandCheckStatuBean brandCheckStatuBean = JSONUtils.getObject(api.responseData, BrandCheckStatuBean.class);
                if (brandCheckStatuBean != null) {
                    AppContext.getInstance().getAppPref().saveBrandCheckStatuBean(brandCheckStatuBean);
                    // The saved user id depends on userType. COMPANY or BRAND with a brandId saves
                    // that brandId; STORE with a storeId saves that storeId. For example, a STORE
                    // account with storeId 12 saves 12, while one with an empty storeId leaves the
                    // saved id unchanged.
                    if ((TextUtils.equals("COMPANY", brandCheckStatuBean.userType) || TextUtils.equals("BRAND", brandCheckStatuBean.userType)) && !TextUtils.isEmpty(brandCheckStatuBean.brandId)) {
                        AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.brandId);
                    }
                    if (TextUtils.equals("STORE", brandCheckStatuBean.userType) && !TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                        AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.storeId);
                    }
                    if (!TextUtils.isEmpty(brandCheckStatuBean.inviterCode)) {
                        AppContext.getInstance().getAppPref().saveInviterCode(brandCheckStatuBean.inviterCode);
                    }
                    // Holds the remark, empty by default. It is used only as the message passed to
                    // the rejection screen.
                    AtomicReference<String> message = new AtomicReference<>("");
                    if (!TextUtils.isEmpty(brandCheckStatuBean.remark)) {
                        message.set(brandCheckStatuBean.remark);
                    }
                    // Routes by auditState. TO_AUDIT_STATUS goes to the under-review screen,
                    // AUDIT_NO_PASS_STATUS to the rejection screen with the remark, and an unknown
                    // or empty state to CopyUrlActivity. Each branch finishes this activity at
                    // once, except an approved store with a storeId, which finishes inside
                    // getSign.
                    if (!TextUtils.isEmpty(brandCheckStatuBean.auditState)) {
                        switch (brandCheckStatuBean.auditState) {
                            case "TO_AUDIT_STATUS":
                                DataUnderReviewActivity.start(mContext);
                                finish();
                                break;
                            case "AUDIT_PASS_STATUS":
                                // An approved STORE with a storeId first signs in through getSign;
                                // one without a storeId goes straight to MainActivity. An approved
                                // account of any other type goes to CopyUrlBrandActivity.
                                if (TextUtils.equals("STORE", brandCheckStatuBean.userType)) {
                                    if (!TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                                        getSign(brandCheckStatuBean.storeId);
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
                                ReviewRejectedActivity.start(mContext, message.get());
                                finish();
                                break;
                            default:
                                CopyUrlActivity.start(mContext);
                                finish();
                                break;
                        }
                    } else {
                        CopyUrlActivity.start(mContext);
                        finish();
                    }
                }
            }
        }).getUserInfo(false, true);
    }

    /**
     * Requests a user signature and logs in to TUILogin with the storeId as the user id. Every
     * outcome ends by starting MainActivity and finishing this screen: a rejected request, a null
     * body, an empty userSign, or a login error or success. A messaging login failure therefore
     * never blocks entry.
     */
    private void getSign(String storeId) {
        new UserApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                if (api.responseData != null) {
                    GiftNumBean giftNumBean = JSONUtils.getObject(api.responseData, GiftNumBean.class);
                    if (giftNumBean != null && !TextUtils.isEmpty(giftNumBean.userSign)) {
                        TUILogin.login(storeId, giftNumBean.userSign, new V2TIMCallback() {
                            @Override
                            public void onError(int i, String s) {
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
}
