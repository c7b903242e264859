/*
 * Screen shown while submitted data is under review. Its only actions, the img_close button and
 * the back key, both start NotLoginActivity, store an empty user token through the app preferences
 * and finish. The user therefore leaves logged out. BaseActivity calls the layout, title, view and
 * data hooks; DataUnderReviewActivity_ViewBinding routes the close click.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;

import function.base.activity.BaseActivity;
import function.utils.statusbar.StatusBarUtil;

/**
 * 数据审核中
 */
public class DataUnderReviewActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, DataUnderReviewActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_under_review;
    }

    @Override
    protected void setTitleBar() {}

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }


    @Override
    protected void initView() {
        // The translucent status bar matches isTransparentStatusBar returning true.
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {}



    @OnClick({R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                NotLoginActivity.start(this);
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
                finish();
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
