package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.umeng.socialize.UMShareAPI;

/**
 * 全屏H5页面，页面通过JavaInterfaceHandler调用App
 */
public class WebViewNoTitleBarActivity extends WebViewActivity {

    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewNoTitleBarActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
        super.initView();
        // The page calls in on the WebView's own thread; the handler works with the page, dialogs
        // and this screen, so its calls are handed to the UI thread.
        webView.addJavascriptInterface(new JavaInterfaceHandler(this, webView) {
            @JavascriptInterface
            @Override
            public void back() {
                runOnUiThread(super::back);
            }

            @JavascriptInterface
            @Override
            public void callApp(String param) {
                runOnUiThread(() -> super.callApp(param));
            }
        }, "android");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of a share started from the page go back to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
