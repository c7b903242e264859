/*
 * Landing screen for logged-out users, with one button that opens password login and one that
 * opens verification-code login. It does not finish itself, so pressing back on a login screen
 * returns here.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.helper.IntentHelper;

import function.base.activity.BaseActivity;
import function.utils.statusbar.StatusBarUtil;

/**
 * 未登录：选择密码登录或验证码登录
 */
public class NotLoginActivity extends BaseActivity {

    public static void start(Context context) {
        IntentHelper.startActivity(context, NotLoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_login;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
        // The translucent status bar matches isTransparentStatusBar returning true.
        StatusBarUtil.setTranslucentStatus(this);
        findViewById(R.id.btn_pwd_login).setOnClickListener(v -> PasswordLoginActivity.start(this));
        findViewById(R.id.btn_verify_login).setOnClickListener(v -> VerifyLoginActivity.start(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }
}
