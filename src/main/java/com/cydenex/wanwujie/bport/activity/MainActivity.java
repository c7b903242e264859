/*
 * Home screen with three tabs that share one container and are switched by a RadioGroup. In
 * initData it asks the server for the latest app version and shows an update dialog when that
 * version is newer.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.AppConfigApi;
import com.cydenex.wanwujie.bport.bean.AppVersion;
import com.cydenex.wanwujie.bport.dialog.CheckUpdateDialog;
import com.cydenex.wanwujie.bport.fragment.HomeMessageFragment;
import com.cydenex.wanwujie.bport.fragment.HomeMineFragment;
import com.cydenex.wanwujie.bport.fragment.HomeShopFragment;
import com.cydenex.wanwujie.bport.helper.IntentHelper;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.AppUtils;
import function.utils.JSONUtils;

/**
 * 首页：门店、消息、我的
 */
public class MainActivity extends BaseActivity {
    /**
     * All three fragments are created with the activity, and the same instance is passed to
     * switchFragment each time its tab is chosen.
     */
    private final Fragment shopFragment = new HomeShopFragment();
    private final Fragment messageFragment = new HomeMessageFragment();
    private final Fragment mineFragment = new HomeMineFragment();

    public static void startActivity(Context context) {
        IntentHelper.startActivity(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
        RadioGroup tabs = findViewById(R.id.rg_tab);
        // The shop tab is checked before the listener is attached, so this call does not trigger
        // it, and the next line shows the shop fragment directly.
        tabs.check(R.id.rb_shop);
        switchFragment(R.id.fl_content, shopFragment);
        // A checked id that matches none of the three tabs is ignored.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_shop) {
                switchFragment(R.id.fl_content, shopFragment);
            } else if (checkedId == R.id.rb_message) {
                switchFragment(R.id.fl_content, messageFragment);
            } else if (checkedId == R.id.rb_mine) {
                switchFragment(R.id.fl_content, mineFragment);
            }
        });
    }

    @Override
    protected void initData() {
        checkVersion();
    }

    /**
     * 检查更新：服务端的版本号大于本机时弹出更新提示
     */
    private void checkVersion() {
        new AppConfigApi(this, api -> {
            if (ApiHelper.filterErrorNoToast(api)) {
                AppVersion version = JSONUtils.getObject(api.responseData, AppVersion.class);
                // For example, a server versionCode of 12 against a local 11 shows the dialog,
                // while equal codes do not. isFinishing stops the dialog when the reply arrives
                // after the screen has started closing.
                if (version != null && version.versionCode > AppUtils.getVersionCode(this) && !isFinishing()) {
                    // commitAllowingStateLoss lets the dialog be added even when the reply arrives
                    // after the activity has saved its state, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().add(CheckUpdateDialog.Companion.newInstance(version), "CheckUpdateDialog").commitAllowingStateLoss();
                }
            }
        }).checkVersion();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
}
