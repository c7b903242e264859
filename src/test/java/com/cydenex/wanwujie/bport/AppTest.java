package com.cydenex.wanwujie.bport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.cydenex.wanwujie.bport.activity.MainActivity;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.fragment.HomeMineFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.wb.base.util.SPStorage;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.State;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: one backend replacement per test JVM, put back to its seed before each
 * test, the app's hosts pointed at it, and helpers that let the main looper run while the app
 * talks to the server.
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
        } else {
            server.reset();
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

    /** The server's store with this id. */
    protected static State.Store store(String id) {
        synchronized (server.state()) {
            return server.state().stores.stream().filter(s -> s.id.equals(id)).findFirst().get();
        }
    }

    /** The server's account with this phone. */
    protected static State.Account account(String phone) {
        synchronized (server.state()) {
            return server.state().accounts.stream().filter(a -> a.phone.equals(phone)).findFirst().get();
        }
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

    /** Waits for the next screen started from this context (a screen or the app), and returns its intent. */
    protected static Intent waitForNextActivity(ContextWrapper from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the screen shows a fragment of this class, and returns it. */
    protected static <T extends Fragment> T waitForFragment(FragmentActivity screen, Class<T> cls) {
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found.add(cls.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Waits until the app holds its OSS upload credentials. */
    protected void waitForOssToken() {
        waitUntil(() -> app.getAppPref().getOssTokenBean() != null);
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

    /** MainActivity, on its store tab, once the header shows the store's (or brand's) name. */
    protected static MainActivity storeTab(String name) {
        MainActivity main = launch(MainActivity.class);
        TextView header = main.findViewById(R.id.text_brand_name);
        waitUntil(() -> name.contentEquals(header.getText()));
        return main;
    }

    /** Taps the store tab's grid item with this label and returns the intent of the screen it opens. */
    protected static Intent open(MainActivity main, String label) {
        ((View) findText(main.getWindow().getDecorView(), label).getParent()).performClick();
        return waitForNextActivity(main);
    }

    /** Logs in as phone, starts MainActivity and opens its 我的 tab once the account's name shows. */
    protected HomeMineFragment mineTab(String phone) {
        loggedInAs(phone);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        HomeMineFragment mine = waitForFragment(main, HomeMineFragment.class);
        waitUntil(() -> text(mine.requireView(), R.id.tv_nickname).length() > 0);
        return mine;
    }

    /** Taps an entry of the 我的 tab and starts the screen it asks for. */
    protected static <T extends Activity> T open(HomeMineFragment mine, int id, Class<T> cls) {
        click(mine.requireView().findViewById(id));
        return follow(cls, waitForNextActivity(mine.requireActivity()));
    }

    /** A tap, then the main looper runs what the tap posted (the debounce's re-enable among it). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Resets the toasts, clicks and waits for the message (a toast shown earlier does not count). */
    protected static void clickFor(View view, String message) {
        ShadowToast.reset();
        view.performClick();
        waitForToast(message);
    }

    /** Lets a little over a second pass, as between two taps (the screens' anti-shake intervals). */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Grants the camera and storage permissions, lets the taps open PictureSelector and hands the
     * images back as the files picked there (compressed, in this order).
     */
    protected void pickImages(Activity screen, Runnable taps, byte[]... images) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        taps.run();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (byte[] image : images) {
            File file = File.createTempFile("picked", ".jpg", app.getCacheDir());
            Files.write(file.toPath(), image);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Refuses all the permissions the screen asked for last (its request to the system is dropped). */
    protected static void denyPermissions(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).getNextStartedActivity();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The list row (a direct child of a RecyclerView under root) that shows text, once it is shown. */
    protected static View row(View root, String text) {
        waitUntil(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list's row at this position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The window of the latest shown dialog that shows text, once there is one. */
    protected static View dialogWith(String text) {
        View[] window = new View[1];
        waitUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && window[0] == null; i--) {
                View root = dialogs.get(i).getWindow().getDecorView();
                if (dialogs.get(i).isShowing() && findText(root, text) != null) {
                    window[0] = root;
                }
            }
            return window[0] != null;
        });
        return window[0];
    }

    /** Taps the button (or text) of the latest shown dialog that has it. */
    protected static void dialogButton(String text) {
        findText(dialogWith(text), text).performClick();
    }

    /** Drags the view up past the end of its list, as a finger asking for the next page. */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
