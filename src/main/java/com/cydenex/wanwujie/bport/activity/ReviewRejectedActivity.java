/*
 * Shows why an application was rejected, and lets the user leave only by being logged out. The
 * close button and the back key both open NotLoginActivity, store an empty token through
 * saveUserTokenV1 and finish. The reason comes in the "desc" extra set by start, and a copy button
 * puts a fixed address on the clipboard.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;

import function.base.activity.BaseActivity;
import function.utils.DeviceUtils;
import function.utils.statusbar.StatusBarUtil;

public class ReviewRejectedActivity extends BaseActivity {

    public static void start(Context context, String desc) {
        Intent intent = new Intent(context, ReviewRejectedActivity.class);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_remake)
    TextView tv_remake;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no "desc" extra, the text already in the layout stays as it is.
        if (intent != null && intent.hasExtra("desc")) {
            tv_remake.setText(String.format("原因：%s", intent.getStringExtra("desc")));
        }
    }

    @Override
    protected void setTitleBar() {

    }

    @OnClick({R.id.img_close, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                NotLoginActivity.start(this);
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
                finish();
                break;
            case R.id.tv_copy:
                DeviceUtils.copy(this, "http://merchant.example");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button instead of going back to the previous screen, so
        // the user cannot return into the app with the stored token.
        NotLoginActivity.start(this);
        AppContext.getInstance().getAppPref().saveUserTokenV1("");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_rejected;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }
}
