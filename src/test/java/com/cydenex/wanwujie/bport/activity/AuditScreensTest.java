/*
 * Each test clears the stored prefs and logs in as the account in one BRANCHES row. It launches
 * Splash, and LoginTest.assertLanded checks the intent Splash routes to. The audit screen is then
 * built from that intent. copiesThePortal and leavingLogsOut hold the checks the tests share. A
 * screen is built a second time from the same intent because leaving finishes it: the first
 * instance leaves by the close button and the second by Back.
 */
package com.cydenex.wanwujie.bport.activity;

import static com.cydenex.wanwujie.bport.activity.LoginTest.BRANCHES;
import static com.cydenex.wanwujie.bport.activity.LoginTest.assertLanded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

/**
 * The under-review, rejected and portal-address screens, each reached by launching with a
 * seed account of its audit state: copying the portal address, and leaving (close or Back) logs out.
 */
public class AuditScreensTest extends AppTest {

    /** Launches with the stored session of branch row i and returns the screen Splash opens. */
    private Intent reach(int i) {
        // Clearing first means only this row's account decides where Splash routes.
        LoginTest.prefs().edit().clear().commit();
        loggedInAs((String) BRANCHES[i][0]);
        return assertLanded(launch(SplashActivity.class), BRANCHES[i]);
    }

    private void copiesThePortal(Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Blanking the clipboard means the assertion below can only pass if the copy click wrote
        // the portal address.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", ""));
        screen.findViewById(R.id.tv_copy).performClick();
        assertEquals("http://merchant.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying must leave the screen open.
        assertFalse(screen.isFinishing());
        later();
    }

    private void leavingLogsOut(Activity screen, boolean close) {
        // A non-empty token makes the empty-token assertion below prove that leaving cleared it.
        app.getAppPref().saveUserTokenV1("still-here");
        if (close) {
            screen.findViewById(R.id.img_close).performClick();
            later();
        } else {
            screen.onBackPressed();
        }
        // Whichever way the screen is left, the next screen started is the logged-out screen.
        assertEquals(NotLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.getAppPref().getUserTokenV1());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void underReviewLeavesToLoggedOut() {
        Intent intent = reach(4);
        leavingLogsOut(follow(DataUnderReviewActivity.class, intent), true);
        // A fresh instance, because the close click finished the first one.
        leavingLogsOut(follow(DataUnderReviewActivity.class, intent), false);
    }

    @Test
    public void rejectedShowsTheReasonAndCopiesThePortal() {
        Intent intent = reach(5);
        ReviewRejectedActivity rejected = follow(ReviewRejectedActivity.class, intent);
        assertEquals("原因：营业执照照片不清晰，请重新上传", text(rejected.getWindow().getDecorView(), R.id.tv_remake));
        copiesThePortal(rejected);
        leavingLogsOut(rejected, true);
        leavingLogsOut(follow(ReviewRejectedActivity.class, intent), false);
    }

    @Test
    public void notAppliedAndBrandAccountsCopyThePortal() {
        Intent intent = reach(6);
        CopyUrlActivity notApplied = follow(CopyUrlActivity.class, intent);
        copiesThePortal(notApplied);
        leavingLogsOut(notApplied, true);
        leavingLogsOut(follow(CopyUrlActivity.class, intent), false);

        // Row 2's account lands on the brand variant of the portal screen, which passes the same
        // checks.
        intent = reach(2);
        CopyUrlBrandActivity brand = follow(CopyUrlBrandActivity.class, intent);
        copiesThePortal(brand);
        leavingLogsOut(brand, true);
        leavingLogsOut(follow(CopyUrlBrandActivity.class, intent), false);
    }
}
