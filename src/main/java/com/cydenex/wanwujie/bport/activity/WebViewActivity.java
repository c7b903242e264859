/*
 * Shows one page in a SimpleWebView, taking the title and url from the intent extras "title" and
 * "url". Back steps through the page history before closing the screen. The subclass without a
 * title bar reuses start and the webView field.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.view.webview.SimpleWebView;

import function.base.activity.BaseActivity;
import function.utils.navigationbar.NavigationBar;

/**
 * 网页（带标题栏）
 */
public class WebViewActivity extends BaseActivity {
    protected SimpleWebView webView;

    public static void forward(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void forward(Context context, String url) {
        forward(context, "", url);
    }

    static void start(Context context, Intent intent) {
        // Starting from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle(getIntent().getStringExtra("title")).builder();
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // initView has already assigned webView by the time this runs. A missing "url" extra
        // passes null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses return to the first page and
        // the third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
