/*
 * Checks WebViewNoTitleBarActivity and the JavaInterfaceHandler its WebView exposes to pages as
 * "android". `fromPage` makes each bridge call on a new thread and joins it, because a page's call
 * arrives off the UI thread. Answers are read back as the last JavaScript the shadow WebView
 * evaluated, as dialogs and toasts, or as the activity finishing. A request is JSON with "method",
 * optional "params" and, when an answer is expected, a "callback" id that comes back as
 * "callbackid".
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.dialog.ShareBottomDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The goods page and the H5 pages' bridge to the app (JavaInterfaceHandler, "android"). */
public class WebViewTest extends AppTest {

    /** Calls the bridge as a page does: from the WebView's thread, not the UI thread. */
    private static void fromPage(ShadowWebView page, String json) throws InterruptedException {
        Thread t = new Thread(() -> ((JavaInterfaceHandler) page.getJavascriptInterface("android")).callApp(json));
        t.start();
        t.join();
    }

    @Test
    public void goodsPageLoadsAndItsBridgeAnswers() throws Exception {
        loggedInAs("13800000001");
        WebViewNoTitleBarActivity web = follow(WebViewNoTitleBarActivity.class, open(storeTab("悦享咖啡馆（滨江店）"), "商品管理"));
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(server.baseUrl() + "goods-manager", page.getLastLoadedUrl());

        // getAppUserToken answers through appCallbackJs with the stored user token, tagged with
        // the caller's callback id.
        fromPage(page, "{\"method\":\"getAppUserToken\",\"callback\":\"cb7\"}");
        String token = app.getAppPref().getUserTokenV1();
        waitUntil(() -> ("javascript:appCallbackJs({\"callbackid\":\"cb7\",\"data\":{\"token\":\"" + token + "\"}})")
                .equals(page.getLastEvaluatedJavascript()));

        // shareH5 opens ShareBottomDialog; the test only checks that it shows, then dismisses it.
        fromPage(page, "{\"method\":\"shareH5\",\"params\":{\"title\":\"新品上架\",\"content\":\"限时优惠\",\"url\":\""
                + server.baseUrl() + "goods-detail\",\"imgUrl\":\"" + server.baseUrl() + "files/logo.png\"}}");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The IM login's callbacks are ignored; the later toasts show whether group creation
        // worked.
        TUILogin.login("S1001", "sign", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // nanoTime makes the group id new on every run, so the first create succeeds and the
        // second, with the same id, fails with the SDK's message.
        String group = "{\"method\":\"createIMGroup\",\"params\":{\"groupId\":\"GW" + System.nanoTime() + "\",\"groupName\":\"新品群\"}}";
        fromPage(page, group);
        waitForToast("创建群聊成功");
        fromPage(page, group);
        waitForToast("group id has been used");

        // toMyCenter closes the page.
        fromPage(page, "{\"method\":\"toMyCenter\"}");
        waitUntil(web::isFinishing);
    }

    @Test
    public void backGoesBackThenClosesThePage() throws Exception {
        WebViewNoTitleBarActivity web = launch(WebViewNoTitleBarActivity.class,
                new Intent().putExtra("url", server.baseUrl() + "my-invite"));
        ShadowWebView page = shadowOf(web.webView);
        // Two history entries make a single go-back possible.
        page.pushEntryToHistory(server.baseUrl() + "my-invite");
        page.pushEntryToHistory(server.baseUrl() + "invite-detail");
        // back() is called directly on a new thread; with history present it goes back in the
        // WebView once instead of closing.
        Thread t = new Thread(((JavaInterfaceHandler) page.getJavascriptInterface("android"))::back);
        t.start();
        t.join();
        waitUntil(() -> page.getGoBackInvocations() == 1);
        // The same method sent as JSON then closes the activity.
        fromPage(page, "{\"method\":\"back\"}");
        waitUntil(web::isFinishing);
    }
}
