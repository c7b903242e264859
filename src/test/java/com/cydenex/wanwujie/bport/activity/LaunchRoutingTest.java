/*
 * Covers what SplashActivity does at launch with a saved session. A valid store session lands on
 * the main screen, and the routing table in LoginTest gives each account's landing screen and
 * saved values. An expired access token is refreshed but still waits for the user's retry. Refused
 * or orphaned sessions log out. With no network a non-cancelable dialog is shown, and the fragment
 * manager brings it back after recreation.
 */
package com.cydenex.wanwujie.bport.activity;

import static com.cydenex.wanwujie.bport.activity.LoginTest.BRANCHES;
import static com.cydenex.wanwujie.bport.activity.LoginTest.assertLanded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.fragment.HomeMineFragment;
import com.cydenex.wanwujie.bport.fragment.HomeShopFragment;
import com.wb.base.view.dialog.NetworkErrorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.State;

/** Auto-login at launch: a stored session routes to the main screen; stale, refused and unknown sessions; offline. */
public class LaunchRoutingTest extends AppTest {

    @Test
    public void storedStoreSessionsOpenTheMainScreenWithItsTabs() {
        loggedInAs("13800000002");
        // Both store accounts land on the main screen; branch 1 is checked first and then branch 0
        // is followed into it.
        assertLanded(launch(SplashActivity.class), BRANCHES[1]);
        loggedInAs("13800000001");
        MainActivity home = follow(MainActivity.class, assertLanded(launch(SplashActivity.class), BRANCHES[0]));
        Fragment shop = home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shop instanceof HomeShopFragment && shop.isVisible());
        home.findViewById(R.id.rb_mine).performClick();
        // The tab radios switch fragments asynchronously, so each switch is waited on.
        waitUntil(() -> !shop.isVisible());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeMineFragment && f.isVisible()));
        home.findViewById(R.id.rb_shop).performClick();
        waitUntil(shop::isVisible);
    }

    @Test
    public void staleSessionShowsRetryDialogAndRetryRoutesWithTheRefreshedToken() {
        loggedInAs("13800000001");
        String token = app.getAppPref().getUserTokenV1();
        String refresh = app.getAppPref().getUserRefreshTokenV1();
        synchronized (server.state()) {
            // An access token expiring at 0 is stale, while its refresh token stays valid.
            server.state().sessions.get(token).expiresAt = 0;
        }
        SplashActivity splash = launch(SplashActivity.class);
        DialogFragment dialog = waitForFragment(splash, NetworkErrorDialog.class);
        assertEquals("点击失败，请重试~", text(dialog.requireView(), com.wb.base.R.id.mTvHint));
        // The splash refreshes both tokens in the background, but it still shows the retry dialog
        // and opens nothing until retry is tapped.
        waitUntil(() -> !app.getAppPref().getUserTokenV1().equals(token));
        assertNotEquals(refresh, app.getAppPref().getUserRefreshTokenV1());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Retry routes with the refreshed token to the same landing screen as a fresh login.
        dialog.getView().findViewById(com.wb.base.R.id.mTvRight).performClick();
        assertLanded(splash, BRANCHES[0]);
    }

    @Test
    public void refusedRefreshLogsOut() {
        consented();
        // The server knows neither token, so the refresh is refused, both tokens are cleared and
        // the user is sent to the logged-out screen.
        app.getAppPref().saveUserTokenV1("forgotten");
        app.getAppPref().saveUserRefreshTokenV1("forgotten");
        SplashActivity splash = launch(SplashActivity.class);
        waitForToast("登录已失效，请重新登录");
        assertEquals(NotLoginActivity.class.getName(), waitForNextActivity(app).getComponent().getClassName());
        assertEquals("", app.getAppPref().getUserTokenV1());
        assertEquals("", app.getAppPref().getUserRefreshTokenV1());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sessionOfAnAccountThatIsGoneLogsOut() {
        consented();
        // A session that never expires but points to an account the server doesn't have.
        State.Session orphan = new State.Session();
        orphan.token = "orphan-token";
        orphan.accountId = "gone";
        orphan.expiresAt = orphan.refreshExpiresAt = Long.MAX_VALUE;
        synchronized (server.state()) {
            server.state().sessions.put(orphan.token, orphan);
        }
        app.getAppPref().saveUserTokenV1(orphan.token);
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(NotLoginActivity.class.getName(), waitForNextActivity(app).getComponent().getClassName());
        assertEquals("", app.getAppPref().getUserTokenV1());
        assertTrue(splash.isFinishing());
        // Logging out this way shows no error dialog; "CouponInfoDialog" is the tag the network
        // dialog is found under when the screen is recreated.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("CouponInfoDialog"));
    }

    @Test
    public void offlineShowsNoNetworkDialogAndQuitCloses() {
        loggedInAs("13800000001");
        // With no active network info the splash treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class);
        DialogFragment dialog = waitForFragment(splash, NetworkErrorDialog.class);
        assertEquals("暂无网络，请重试~", text(dialog.requireView(), com.wb.base.R.id.mTvHint));
        // The no-network dialog can't be cancelled, so only its buttons end it; the left one
        // closes the splash without routing.
        assertFalse(dialog.isCancelable());
        dialog.getView().findViewById(com.wb.base.R.id.mTvLeft).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkDialogComesBackWhenTheScreenIsRecreated() {
        loggedInAs("13800000001");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitForFragment(splash.get(), NetworkErrorDialog.class);
        // After recreation the dialog comes back from the fragment manager under its tag, with the
        // same message.
        splash.recreate();
        DialogFragment dialog = (DialogFragment) splash.get().getSupportFragmentManager().findFragmentByTag("CouponInfoDialog");
        assertEquals("暂无网络，请重试~", text(dialog.requireView(), com.wb.base.R.id.mTvHint));
    }
}
