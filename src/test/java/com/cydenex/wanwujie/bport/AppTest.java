package com.cydenex.wanwujie.bport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wb.base.util.SPStorage;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: one backend replacement per test JVM, the app's hosts pointed at it,
 * and helpers that let the main looper run while the app talks to the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    protected AppContext app;

    @Before
    public void pointAppAtServer() {
        // A test that ended right after a click leaves ButterKnife's shared debounce shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = BackendServer.start(0);
        }
        SystemApi.BASE_API_HOST = server.baseUrl();
        SystemApi.OSS_URL_HTTP = server.baseUrl();
        SystemApi.BASE_WEB_HOST = server.baseUrl();
        SystemApi.OSS_ENDPOINT = server.baseUrl();
        SystemApi.VOD_UPLOAD_HOST = server.baseUrl();
        app = (AppContext) RuntimeEnvironment.getApplication();
    }

    /** The privacy notice was accepted at an earlier launch (the SDKs start as Splash does). */
    protected void consented() {
        SPStorage.setAgreement(app, "is_agreement", true);
        app.initAppSdkInfo();
    }

    /**
     * Runs the main looper, with its clock moving as fast as real time, until the condition holds
     * (the server answers on other threads).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in time");
    }

    /** The latest toast's text; UtilCode's ToastUtils puts it in the toast's own view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toastText()));
    }

    /** Waits for the activity to start the next screen, and returns its intent. */
    protected static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the screen that an activity started, as the system would. */
    protected static <T extends Activity> T follow(Class<T> cls, Intent intent) {
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " but was " + intent.getComponent());
        }
        return launch(cls, intent);
    }

    /**
     * Logs the account in on the server and stores its session and account status the way the
     * login screens do, for jobs that start from a logged-in state.
     */
    protected void loggedInAs(String phone) {
        consented();
        JsonObject login = post("merchant-app/user/login", null,
                "{\"account\":\"" + phone + "\",\"password\":\"123456\",\"loginType\":\"PASSWORD\"}");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        app.getAppPref().saveUserTokenV1(token);
        app.getAppPref().saveUserRefreshTokenV1(login.getAsJsonObject("data").get("refreshToken").getAsString());
        app.getAppPref().savePhoneNum(phone);
        JsonObject info = post("merchant-app/user/getInfo", token, "{}");
        BrandCheckStatuBean bean = new Gson().fromJson(info.get("data"), BrandCheckStatuBean.class);
        app.getAppPref().saveBrandCheckStatuBean(bean);
        app.getAppPref().saveInviterCode(bean.inviterCode);
    }

    /** A direct call to the server, outside the app (test setup and checks). */
    protected static JsonObject post(String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("X-ACCESS-TOKEN", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under root whose text equals text. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
