/*
 * Settings screen that shows the app version and offers the privacy and user-agreement pages,
 * sign-out and account cancellation. Both sign-out and cancellation go through a confirmation
 * dialog. Sign-out clears the stored token and logs out of IM. Cancellation calls the server first
 * and clears local tokens and user info only after it succeeds, then finishes open activities and
 * opens the not-logged-in screen.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.wb.base.view.dialog.PromptDialog;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.help.ActivityManager;
import function.utils.AppUtils;
import function.utils.navigationbar.NavigationBar;

/**
 * 设置中心
 */
public class SetActivity extends BaseActivity {
    public static final String USER_AGREEMENT = "user_agreement";
    @BindView(R.id.txt_version)
    TextView txtVersion;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("设置中心").builder();
    }

    @Override
    protected void initView() {

    }


    /**
     * In this dialog the positive slot holds 取消, which only dismisses, and the negative slot
     * confirms. The confirm path calls loginOut, blanks the stored token, then starts IM logout.
     * The IM logout callbacks are empty, so its outcome is not checked.
     */
    private void exit() {
        PromptDialog.builder(this).setAutoDismiss(true).setNoTitle(false)
                .setTitle("提示").setMessage("确认退出登录？", R.color.color_22242a)
                .setPositiveBtnStyle(R.dimen.sp_15, R.color.color_4a4a4a, R.drawable.transparent_bg)
                .setNegativeBtnStyle(R.dimen.sp_15, R.color.color_6478d3, R.drawable.transparent_bg)
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).setNegativeButton("确认", (dialog, which) -> {
            AppContext.getInstance().loginOut("退出");
            AppContext.getInstance().getAppPref().saveUserTokenV1("");
            TUILogin.logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }).setCancelable(true)
                .setCanceledOnTouchOutside(true).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initData() {
        // Prefixes the version name with V; for example, 1.2.0 is shown as V1.2.0.
        txtVersion.setText(String.format("V%s", AppUtils.getVersionName(this)));
    }

    @Override
    @OnClick({R.id.tv_close_acc, R.id.tv_logout, R.id.txt_privacy_policy, R.id.txt_user_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_privacy_policy:
                WebViewActivity.forward(this, "隐私政策", "http://static.app-host.example/agreement/privacy.html");
                break;
            case R.id.txt_user_agreement:
                WebViewActivity.forward(this, "用户协议", "http://static.app-host.example/agreement/user.html");
                break;
            case R.id.tv_close_acc:
                // Cancellation needs a second confirmation. Only 确认注销 calls logoutAccount, after
                // dismissing the dialog.
                PromptDialog.builder(this).setAutoDismiss(true).setNoTitle(false)
                        .setTitle("确认注销账户？").setMessage("确认注销，手机号、第三方授权将立即被释放，再次登录将会将建一个新的账号。", R.color.color_22242a)
                        .setPositiveBtnStyle(R.dimen.sp_15, R.color.color_4a4a4a, R.drawable.transparent_bg)
                        .setNegativeBtnStyle(R.dimen.sp_15, R.color.color_6478d3, R.drawable.transparent_bg)
                        .setPositiveButton("我再想想", (dialog, which) -> {
                            dialog.dismiss();
                        }).setNegativeButton("确认注销", (dialog, which) -> {
                    dialog.dismiss();
                    logoutAccount();
                }).setCancelable(true)
                        .setCanceledOnTouchOutside(true).create().show();
                break;
            case R.id.tv_logout:
                exit();
                break;
        }
    }

    /**
     * 注销账户
     */
    private void logoutAccount() {
        // Local state is cleared only when the response passes ApiHelper.filterError; otherwise
        // this callback leaves the user signed in. On success the token, refresh token and user
        // info are cleared, and ActivityManager finishes open activities before NotLoginActivity
        // is started.
        new BusinessCircleApi(mContext, baseRestApi -> {
            if (ApiHelper.filterError(baseRestApi)) {
                AppContext.getInstance().getAppPref().saveUserTokenV1("");
                AppContext.getInstance().getAppPref().saveUserRefreshTokenV1("");
                AppContext.getInstance().getAppPref().saveUserInfoV1(null);
                ActivityManager.getInstance().finishAllActivity();
                NotLoginActivity.start(this);
            }
        }).logoutAccount();
    }


    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SetActivity.class));
    }
}
