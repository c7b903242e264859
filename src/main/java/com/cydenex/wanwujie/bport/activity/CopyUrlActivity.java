/*
 * Full-screen page with a transparent status bar that offers to copy a fixed web address and
 * otherwise signs the user out. The close icon and the back key run the same three steps: open
 * NotLoginActivity, save an empty user token, then finish. A change to one of these paths needs
 * the same change in the other.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;

import function.base.activity.BaseActivity;
import function.utils.DeviceUtils;
import function.utils.statusbar.StatusBarUtil;

/**
 * Description: 复制网址
 */
public class CopyUrlActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CopyUrlActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy_url;
    }

    /**
     * No navigation bar is built; the page relies on the transparent status bar instead.
     */
    @Override
    protected void setTitleBar() {

    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_copy, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Passes the fixed address to DeviceUtils.copy and keeps this page open.
                DeviceUtils.copy(this, "http://merchant.example");
                break;
            case R.id.img_close:
                // NotLoginActivity is started before finish(), so another screen is already on top
                // when this one closes.
                NotLoginActivity.start(this);
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the page; it takes the same sign-out route as the close icon.
        NotLoginActivity.start(this);
        AppContext.getInstance().getAppPref().saveUserTokenV1("");
        finish();
    }
}
