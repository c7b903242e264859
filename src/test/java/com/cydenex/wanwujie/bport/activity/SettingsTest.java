/*
 * Checks the settings screen for two accounts. It shows the version, opens each agreement by its
 * URL, and asks before logging out and before deleting an account. A cancelled dialog leaves the
 * user logged in. A confirmed one finishes both the settings screen and the main screen and opens
 * NotLoginActivity.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.fragment.HomeMineFragment;

import org.junit.Test;

/** Settings show the version and agreements; logout and account deletion each ask first and end logged out. */
public class SettingsTest extends AppTest {

    @Test
    public void showsTheVersionAndOpensTheAgreements() {
        SetActivity set = open(mineTab("13800000008"), R.id.layout_setting, SetActivity.class);
        assertEquals("V1.0.0", text(set.getWindow().getDecorView(), R.id.txt_version));
        click(set.findViewById(R.id.txt_privacy_policy));
        // The agreement page is opened with its address in the "url" extra.
        assertEquals("http://static.app-host.example/agreement/privacy.html", waitForNextActivity(set).getStringExtra("url"));
        click(set.findViewById(R.id.txt_user_agreement));
        assertEquals("http://static.app-host.example/agreement/user.html", waitForNextActivity(set).getStringExtra("url"));
    }

    @Test
    public void logoutAsksFirstThenEndsOnNotLogin() {
        HomeMineFragment mine = mineTab("13800000008");
        Activity main = mine.requireActivity();
        SetActivity set = open(mine, R.id.layout_setting, SetActivity.class);
        click(set.findViewById(R.id.tv_logout));
        // Cancelling must change nothing: the user stays logged in and settings stays open.
        findText(dialogWith("确认退出登录？"), "取消").performClick();
        assertTrue(app.isLogin());
        assertFalse(set.isFinishing());

        click(set.findViewById(R.id.tv_logout));
        findText(dialogWith("确认退出登录？"), "确认").performClick();
        assertFalse(app.isLogin());
        // Both settings and the main screen are finished, so back does not return into the
        // logged-out app.
        assertTrue(set.isFinishing() && main.isFinishing());
        assertEquals(NotLoginActivity.class.getName(), waitForNextActivity(set).getComponent().getClassName());
    }

    @Test
    public void deletedAccountIsGoneAndCannotLogIn() {
        HomeMineFragment mine = mineTab("13800000002");
        Activity main = mine.requireActivity();
        SetActivity set = open(mine, R.id.layout_setting, SetActivity.class);
        click(set.findViewById(R.id.tv_close_acc));
        // The first dialog's 我再想想 cancels the deletion.
        findText(dialogWith("确认注销账户？"), "我再想想").performClick();
        assertTrue(app.isLogin());

        click(set.findViewById(R.id.tv_close_acc));
        // Deletion takes a second confirmation, with its own dialog text, before the request is
        // sent.
        findText(dialogWith("确认注销，手机号、第三方授权将立即被释放，再次登录将会将建一个新的账号。"), "确认注销").performClick();
        assertEquals(NotLoginActivity.class.getName(), waitForNextActivity(set).getComponent().getClassName());
        assertFalse(app.isLogin());
        assertTrue(set.isFinishing() && main.isFinishing());
        // Logging in again with the deleted account's phone number and password is rejected by the
        // backend with code 1001.
        assertEquals(1001, post("merchant-app/user/login", null,
                "{\"account\":\"13800000002\",\"password\":\"123456\",\"loginType\":\"PASSWORD\"}").get("code").getAsInt());
    }
}
