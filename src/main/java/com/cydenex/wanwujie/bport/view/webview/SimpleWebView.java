package com.cydenex.wanwujie.bport.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the H5 pages: JavaScript on, links stay in the app, and answers to the page's calls
 * go back through its window.appCallbackJs function.
 */
public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void appCallbackJs(String json) {
        evaluateJavascript("javascript:appCallbackJs(" + json + ")", null);
    }
}
