package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.wb.base.util.SPStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J1 privacy consent at the first launch, and J2 for a logged-out user. */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenLandsLoggedOut() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        waitForToast("请先同意用户协议和隐私政策");
        assertFalse(SPStorage.isAgreement(app, "is_agreement"));

        ((CheckBox) dialog.findViewById(com.scby.app_brand.R.id.cb_privacy)).setChecked(true);
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertTrue(SPStorage.isAgreement(app, "is_agreement"));
        Intent next = waitForNextActivity(splash);
        assertEquals(NotLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
