/*
 * Bridges JavaScript in a SimpleWebView page to the app through methods exposed with
 * @JavascriptInterface. callApp() takes a JSON command holding a method name, an optional callback
 * id and a params object. It dispatches to sharing, closing the page, creating an IM group or
 * returning the user token. Replies go back to the page through appCallbackJs() on the main
 * thread, matched to the request by the callback id.
 */
package com.cydenex.wanwujie.bport.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.dialog.ShareBottomDialog;
import com.cydenex.wanwujie.bport.view.webview.SimpleWebView;

import function.utils.LogUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaInterfaceHandler {

    private Activity mContext;
    private SimpleWebView mSimpleWebView;

    public JavaInterfaceHandler(Activity context, SimpleWebView simpleWebView) {
        this.mContext = context;
        this.mSimpleWebView = simpleWebView;
    }

    /**
     * Moves the web view back one page in its history; if the web view is null, nothing happens.
     */
    @JavascriptInterface
    public void back() {
        if (mSimpleWebView != null) {
            mSimpleWebView.goBack();
        }
    }

    /**
     * h5调用App
     */
    @JavascriptInterface
    public void callApp(String param) {
        // Malformed JSON throws JSONException, which is only printed, so the page gets no reply in
        // that case.
        try {
            JSONObject jsonObject = new JSONObject(param);
            LogUtil.json(jsonObject.toString());
            // optString returns an empty string for a missing key, so a command without a method
            // name returns below with nothing done.
            String method = jsonObject.optString("method");
            String callbackId = jsonObject.optString("callback");
            JSONObject content = jsonObject.optJSONObject("params");
            if (TextUtils.isEmpty(method)) return;
            switch (method) {
                case "shareH5":
                    AtomicReference<String> title = new AtomicReference<>("");
                    AtomicReference<String> content2 = new AtomicReference<>("");
                    AtomicReference<String> imgUrl = new AtomicReference<>("");
                    AtomicReference<String> url = new AtomicReference<>("");
                    if (content != null) {
                        if (content.has("title")) {
                            title.set(content.getString("title"));
                        }
                        if (content.has("content")) {
                            content2.set(content.getString("content"));
                        }
                        if (content.has("imgUrl")) {
                            imgUrl.set(content.getString("imgUrl"));
                        }
                        if (content.has("url")) {
                            url.set(content.getString("url"));
                        }
                    }
                    // A timestamp parameter is appended to the shared URL, joined with & when the
                    // URL already has a query and with ? otherwise: page?a=1 becomes
                    // page?a=1&t=<millis>, and page becomes page?t=<millis>. Missing fields are
                    // shared as empty strings.
                    new ShareBottomDialog.Builder(mContext)
                            .setTitle(title.get())
                            .setContent(content2.get())
                            .setUrl(url.get() + (url.get().contains("?") ? "&t=" : "?t=") + System.currentTimeMillis())
                            .setType(ShareBottomDialog.shareType.HTML.type)
                            .setThumbImageUrl(imgUrl.get())
                            .setShareSuccessCallBack(() -> {
                            })
                            .show();
                    break;
                // Both back and toMyCenter close the hosting activity, which must be a
                // WebViewNoTitleBarActivity for the cast to succeed.
                case "back":
                    //关闭h5页面
                    ((WebViewNoTitleBarActivity) mContext).finish();
                    break;
                case "toMyCenter":
                    //关闭h5页面
                    ((WebViewNoTitleBarActivity) mContext).finish();
                    break;
                case "createIMGroup":
                    //创建IM群聊
                    if (content != null) {
                        AtomicReference<String> groupId = new AtomicReference<>("");
                        AtomicReference<String> groupName = new AtomicReference<>("");
                        if (content.has("groupId")) {
                            groupId.set(content.getString("groupId"));
                        }
                        if (content.has("groupName")) {
                            groupName.set(content.getString("groupName"));
                        }
                        if (!TextUtils.isEmpty(groupId.get()) && !TextUtils.isEmpty(groupName.get())) {
                            // The group is created as a Public group only when both id and name
                            // are non-empty. The result is reported only through a toast: fixed
                            // text on success, the SDK's description on failure.
                            V2TIMManager.getInstance().createGroup("Public", groupId.get(), groupName.get(), new V2TIMValueCallback<String>() {
                                @Override
                                public void onSuccess(String orgID) {
                                    ToastUtils.showShort("创建群聊成功");
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.showShort(desc);
                                }
                            });
                        }
                    }
                    break;
                case "getAppUserToken":
                    //app给h5获取usertoken
                    JSONObject jsonObject2 = new JSONObject();
                    // Without a callback id nothing is sent back. The reply has the shape
                    // {callbackid, data: {token}}; its key is callbackid while the request uses
                    // callback.
                    if (!TextUtils.isEmpty(callbackId)) {
                        jsonObject2.put("callbackid", callbackId);
                        JSONObject dataJsonObj = new JSONObject();
                        dataJsonObj.put("token", AppContext.getInstance().getAppPref().getUserTokenV1());
                        jsonObject2.put("data", dataJsonObj);

                        String s = jsonObject2.toString();
                        // JavascriptInterface methods are called on a WebView background thread,
                        // while WebView calls such as getUrl() and the script callback must run on
                        // the main thread, hence the post to the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a page of the app's own web host is given the token.
                                String pageUrl = mSimpleWebView.getUrl();
                                if (pageUrl != null && pageUrl.startsWith(SystemApi.getWebBaseUrl())) {
                                    mSimpleWebView.appCallbackJs(s);
                                }
                            }
                        });
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void ToRankCourse(String params) {
        if (!TextUtils.isEmpty(params)) {
            int courseId = -1;
            try {
                JSONObject jsonObject = new JSONObject(params);
                courseId = jsonObject.getInt("courseId");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if (courseId == -1) {
                ToastUtil.toastShortMessage("课程id错误");
            }
        }
    }


}
