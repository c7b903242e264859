/*
 * Launches SplashActivity and checks its privacy dialog, the "is_agreement" flag stored through
 * SPStorage, and the screen that follows. Consent is stored only after the dialog's checkbox is
 * ticked and "同意" is tapped. A flag already set skips the dialog. Views are found by text or id in
 * the latest dialog, so each test acts right after launch, before another dialog can appear.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.wb.base.util.SPStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent at the first launch, for a logged-out user, and the logged-out landing. */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenLandsLoggedOut() {
        // Launching shows the consent dialog straight away.
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing with the box unticked only shows a warning, and the flag stays unset.
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        waitForToast("请先同意用户协议和隐私政策");
        assertFalse(SPStorage.isAgreement(app, "is_agreement"));

        ((CheckBox) dialog.findViewById(com.scby.app_brand.R.id.cb_privacy)).setChecked(true);
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertTrue(SPStorage.isAgreement(app, "is_agreement"));
        // After consent the splash starts the next screen and finishes itself.
        Intent next = waitForNextActivity(splash);
        assertTrue(splash.isFinishing());

        // Logged out, the next screen is NotLoginActivity, whose two buttons open password login
        // and code login.
        NotLoginActivity landing = follow(NotLoginActivity.class, next);
        landing.findViewById(R.id.btn_pwd_login).performClick();
        assertEquals(PasswordLoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        landing.findViewById(R.id.btn_verify_login).performClick();
        assertEquals(VerifyLoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingClosesTheAppAndStoresNothing() {
        SplashActivity splash = launch(SplashActivity.class);
        // Refusing finishes the splash without storing the flag.
        dialogButton("拒绝");
        assertTrue(splash.isFinishing());
        assertFalse(SPStorage.isAgreement(app, "is_agreement"));
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        // A flag set beforehand stands for consent given at an earlier launch.
        SPStorage.setAgreement(app, "is_agreement", true);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NotLoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = launch(SplashActivity.class);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(com.wb.base.R.id.tv_msg);
        Spanned text = (Spanned) msg.getText();
        // The message holds exactly two clickable spans, the user agreement and then the privacy
        // policy. Each is clicked directly with the TextView as its argument.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"用户协议", "http://static.app.example/agreement/user.html"},
                {"隐私政策", "http://static.app.example/agreement/privacy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(msg);
            // Each link starts WebViewActivity; its title and the URL it loaded identify the page.
            Intent page = shadowOf(splash).getNextStartedActivity();
            WebViewActivity web = follow(WebViewActivity.class, page);
            assertEquals(expected[i][0], ((TextView) web.findViewById(com.qcdl.foundation.R.id.center_title)).getText().toString());
            assertEquals(expected[i][1], shadowOf(web.webView).getLastLoadedUrl());
        }
    }
}
