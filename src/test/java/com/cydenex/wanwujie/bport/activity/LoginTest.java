/*
 * Covers password login and SMS-code login. Both screens check fields in a fixed order: consent
 * box, phone, then password or code. Each check toasts a message and, for field errors, gives the
 * field a red border; server errors come back as toasts. BRANCHES lists one seeded account per
 * routing outcome and assertLanded checks where each lands and what it saves. LaunchRoutingTest
 * reuses both. Each login test loops over the table with preferences cleared, so values left by an
 * earlier row can't satisfy a later check.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Password login and SMS-code login: their checks and messages, and where each account lands. */
public class LoginTest extends AppTest {

    /** Seed accounts, one per routing branch: phone, landing screen, saved user id, saved inviter code. */
    static final Object[][] BRANCHES = {
            {"13800000001", MainActivity.class, "S1001", "INV1001"},
            {"13800000002", MainActivity.class, "", "INV1002"},
            {"13800000003", CopyUrlBrandActivity.class, "B2001", "INV2001"},
            {"13800000004", CopyUrlBrandActivity.class, "B2002", "INV2002"},
            {"13800000005", DataUnderReviewActivity.class, "", ""},
            {"13800000006", ReviewRejectedActivity.class, "", ""},
            {"13800000007", CopyUrlActivity.class, "", ""}};

    /**
     * Reads the app's "app_pref" preferences file directly; assertLanded takes user_id from it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /** Checks where the account of branch row landed and what the routing stored; returns the landing intent. */
    static Intent assertLanded(Activity from, Object[] row) {
        // Waits for routing to start the next screen, then checks the screen, that the login
        // screen is finishing, and the values saved. The rejected branch also passes the rejection
        // reason in "desc".
        Intent next = waitForNextActivity(from);
        assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        assertEquals(row[2], prefs().getString("user_id", ""));
        assertEquals(row[3], AppContext.getInstance().getAppPref().geInviterCode());
        assertNotNull(AppContext.getInstance().getAppPref().getBrandcheckstatuBean());
        assertEquals(row[0], AppContext.getInstance().getAppPref().getPhoneNum());
        assertFalse(AppContext.getInstance().getAppPref().getUserTokenV1().isEmpty());
        if (row[1] == ReviewRejectedActivity.class) {
            assertEquals("营业执照照片不清晰，请重新上传", next.getStringExtra("desc"));
        }
        return next;
    }

    /**
     * Returns the drawable resource the view's background was created from; the error border is
     * checked this way.
     */
    static int background(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static Intent opened(Activity screen, int id, Class<?> cls) {
        screen.findViewById(id).performClick();
        // Lets pending main-thread work run, since the click may start the screen asynchronously.
        later();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loginScreensPrefillThePhoneAndLinkToEachOtherAndTheAgreements() {
        consented();
        app.getAppPref().savePhoneNum("13800000001");
        Activity[] screens = {launch(PasswordLoginActivity.class), launch(VerifyLoginActivity.class)};
        int[] switches = {R.id.tv_verify_login, R.id.tv_pwd_login};
        // Each screen links to the other: index i uses switches[i] to open screens[1 - i].
        for (int i = 0; i < 2; i++) {
            Activity screen = screens[i];
            assertEquals("13800000001", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
            assertEquals("http://static.app.example/agreement/user.html",
                    opened(screen, R.id.txt_user_agreement, WebViewActivity.class).getStringExtra("url"));
            assertEquals("http://static.app.example/agreement/privacy.html",
                    opened(screen, R.id.txt_privacy, WebViewActivity.class).getStringExtra("url"));
            // Closing opens the logged-out screen but keeps the login screen open. Switching to
            // the other login screen finishes it.
            opened(screen, R.id.img_close, NotLoginActivity.class);
            assertFalse(screen.isFinishing());
            opened(screen, switches[i], screens[1 - i].getClass());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void passwordLoginChecksInOrderAndToastsServerMessage() {
        consented();
        PasswordLoginActivity login = launch(PasswordLoginActivity.class);
        View eye = login.findViewById(R.id.img_pwd);
        // The eye toggles between showing and hiding the password and marks itself selected while
        // the password is shown.
        eye.performClick();
        later();
        EditText pwd = login.findViewById(R.id.et_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(eye.isSelected());
        eye.performClick();
        later();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        View button = login.findViewById(R.id.btn_login);
        // With the consent box unchecked, login is refused before any field is checked.
        button.performClick();
        waitForToast("请先勾选同意后再登录");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        // Ten digits is not a valid phone number.
        type(login, R.id.et_phone, "2380000000");
        button.performClick();
        waitForToast("请输入正确的手机号");
        assertEquals(R.drawable.shape_d66c72_4dp, background(login, R.id.et_phone));
        later();
        type(login, R.id.et_phone, "13800000001");
        // A password of spaces counts as empty.
        type(login, R.id.et_pwd, "   ");
        button.performClick();
        waitForToast("请输入密码");
        assertEquals(R.drawable.shape_d66c72_4dp, background(login, R.id.layout_pwd));
        later();
        // A token saved earlier is cleared by a failed login, so the empty value proves the
        // failure wiped it.
        app.getAppPref().saveUserTokenV1("earlier");
        type(login, R.id.et_pwd, "654321");
        button.performClick();
        waitForToast("密码错误");
        assertEquals("", app.getAppPref().getUserTokenV1());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginRoutesEachBranch() {
        consented();
        for (Object[] row : BRANCHES) {
            // The two login tests skip different rows so that between them every branch is walked,
            // each row by at least one login method.
            if (row[0].equals("13800000004")) {
                continue; // COMPANY: the SMS login walks it
            }
            prefs().edit().clear().commit();
            PasswordLoginActivity login = launch(PasswordLoginActivity.class);
            type(login, R.id.et_phone, (String) row[0]);
            type(login, R.id.et_pwd, "123456");
            ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            assertLanded(login, row);
        }
    }

    @Test
    public void smsCodeIsSentWithCountdownAndLoginChecksInOrder() {
        consented();
        VerifyLoginActivity login = launch(VerifyLoginActivity.class);
        TextView code = login.findViewById(R.id.tv_code);
        EditText phone = login.findViewById(R.id.et_phone);
        // Sending a code checks for an empty phone, then the phone's format (moving focus to the
        // field), then whether the user exists; none of these starts the countdown.
        code.performClick();
        waitForToast("请输入手机号");
        phone.setText("1380000");
        code.performClick();
        waitForToast("手机号码格式错误");
        assertTrue(phone.hasFocus());
        phone.setText("13900000000");
        code.performClick();
        waitForToast("用户不存在");
        assertTrue(code.isEnabled());

        phone.setText("13800000005");
        code.performClick();
        waitUntil(() -> !code.isEnabled());
        // The app keeps the countdown's end time about 60 seconds ahead of now.
        long left = app.getSmsLastTime() - System.currentTimeMillis();
        assertTrue(left > 55000 && left <= 60000);
        String sent = server.lastSmsCode("13800000005");
        assertNotNull(sent);
        int shown = Integer.parseInt(code.getText().toString());
        // The shown seconds start at most 59 and then count down one by one.
        assertTrue(shown >= 57 && shown <= 59);
        waitUntil(() -> code.getText().toString().equals(String.valueOf(shown - 1)));

        View button = login.findViewById(R.id.btn_login);
        button.performClick();
        waitForToast("请先勾选同意后再登录");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        phone.setText("1380000000");
        button.performClick();
        waitForToast("请输入正确的手机号");
        assertEquals(R.drawable.shape_d66c72_4dp, background(login, R.id.et_phone));
        later();
        phone.setText("13800000005");
        button.performClick();
        waitForToast("请输入验证码");
        assertEquals(R.drawable.shape_d66c72_4dp, background(login, R.id.layout_verify));
        later();
        app.getAppPref().saveUserTokenV1("earlier");
        // The wrong code is chosen so it always differs from the code actually sent.
        type(login, R.id.et_verify, sent.equals("000000") ? "111111" : "000000");
        button.performClick();
        waitForToast("验证码错误");
        assertEquals("", app.getAppPref().getUserTokenV1());
        later();
        synchronized (server.state()) {
            // Expiring the code on the server makes the correct code fail as expired.
            server.state().smsCodes.get("13800000005").expiresAt = 0;
        }
        type(login, R.id.et_verify, sent);
        button.performClick();
        waitForToast("验证码已过期");
        assertFalse(login.isFinishing());

        // Setting the end time in the past ends the countdown, and the button goes back to its
        // label and is enabled again.
        login.smsLastTime = 1;
        waitUntil(() -> code.isEnabled() && code.getText().toString().equals("获取验证码"));
    }

    @Test
    public void smsLoginRoutesEachBranch() {
        consented();
        for (Object[] row : BRANCHES) {
            if (row[0].equals("13800000003")) {
                continue; // BRAND: the password login walks it
            }
            prefs().edit().clear().commit();
            // The code is requested straight from the server so each row has a code without
            // waiting for the screen's countdown.
            post("merchant-app/user/sendSms", null, "{\"phone\":\"" + row[0] + "\"}");
            VerifyLoginActivity login = launch(VerifyLoginActivity.class);
            type(login, R.id.et_phone, (String) row[0]);
            type(login, R.id.et_verify, server.lastSmsCode((String) row[0]));
            ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            assertLanded(login, row);
        }
    }
}
