/*
 * Screen that copies a fixed merchant address to the clipboard. Leaving it, by img_close or by the
 * back key, starts NotLoginActivity, stores an empty user token through the app preferences and
 * finishes, so the user is left logged out. BaseActivity drives the getLayoutId, setTitleBar,
 * initView and initData hooks, and CopyUrlBrandActivity_ViewBinding routes both clicks to
 * onViewClicked.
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
 * 复制网址（店铺品牌）
 */
public class CopyUrlBrandActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, CopyUrlBrandActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy_url_brand;
    }

    @Override
    protected void setTitleBar() {}

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }


    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {}



    @OnClick({R.id.img_close, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // NotLoginActivity is started before the token is cleared and the screen finishes.
                // Back-press repeats these same three steps.
                NotLoginActivity.start(this);
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
                finish();
                break;
            case R.id.tv_copy:
                // Only copies the address; the screen stays open.
                DeviceUtils.copy(this, "http://merchant.example");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        NotLoginActivity.start(this);
        AppContext.getInstance().getAppPref().saveUserTokenV1("");
        finish();
    }
}
