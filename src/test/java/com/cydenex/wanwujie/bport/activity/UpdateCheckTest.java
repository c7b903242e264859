/*
 * Drives the version check MainActivity makes at launch, the CheckUpdateDialog fragment it shows,
 * and the APK download done by FileDownloader. Tests change `server.state().version` under its
 * lock to offer an optional update, a forced update or none. Under Robolectric a started service
 * is only recorded, so the download tests take the intent the app started and create
 * FileDownloadService.SharedMainProcessService from it by hand. The install permission on the
 * shadow package manager decides whether a tap on update downloads or shows a refusal toast.
 * `unbindDownloads` resets that permission and the downloader's binding after each test.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.dialog.CheckUpdateDialog;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.wb.base.manager.download.StorageUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** The update check MainActivity runs when it starts, the update dialog and the download handed to the installer. */
public class UpdateCheckTest extends AppTest {

    /** The download's service and the install switch would outlive the test. */
    @After
    public void unbindDownloads() {
        FileDownloader.getImpl().unBindService();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /**
     * The dialog appears only after the version request answers, so this waits for the fragment
     * before returning its view.
     */
    private static View updateDialog(MainActivity main) {
        return waitForFragment(main, CheckUpdateDialog.class).requireView();
    }

    @Test
    public void newerVersionDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        loggedInAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        View dialog = updateDialog(main);
        // The dialog shows the server's release notes, and an optional update also offers "继续使用".
        assertEquals("1.新增商圈礼包分享\n2.优化视频发布体验\n", ((TextView) dialog.findViewById(R.id.mTvContent)).getText().toString());
        assertTrue(findText(dialog, "继续使用").isShown());

        // The permission must be granted before update is tapped; otherwise the app refuses with a
        // toast, as the forced test shows.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.mTvRight).performClick();
        // Tapping update shows the progress area in the dialog.
        assertTrue(dialog.findViewById(R.id.mLLProgress).isShown());
        // FileDownloader starts its service in the app process; the system would create it.
        Intent[] service = new Intent[1];
        // The one-element array lets the lambda hand out the service intent it polls for.
        waitUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);

        // When the download ends, the app itself starts the installer activity.
        Intent install = waitForNextActivity(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The APK goes to the installer as a content URI from the app's FileProvider, with read
        // permission granted.
        assertEquals("com.cydenex.wanwujie.bport.fileprovider", apk.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file lies under the update cache as download/1.1.0.apk, and its bytes must equal the
        // server's file exactly.
        File file = new File(StorageUtil.INSTANCE.getAppUpdateCacheDirectory(app), "download/1.1.0.apk");
        assertTrue(apk.getPath().endsWith("/app_update_cache/download/1.1.0.apk"));
        synchronized (server.state()) {
            assertArrayEquals(server.state().files.get("files/bport-1.1.0.apk").bytes, Files.readAllBytes(file.toPath()));
        }
        // The dialog dismisses itself once the install has been handed over.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CheckUpdateDialog") == null);
    }

    @Test
    public void backDuringTheDownloadClosesTheDialogAndTheDownloadEnds() {
        loggedInAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        updateDialog(main).findViewById(R.id.mTvRight).performClick();
        // Back is pressed on the dialog while the download runs; the file is still written
        // afterwards.
        waitForFragment(main, CheckUpdateDialog.class).requireDialog().onBackPressed();
        Intent[] service = new Intent[1];
        waitUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);
        waitUntil(() -> new File(StorageUtil.INSTANCE.getAppUpdateCacheDirectory(app), "download/1.1.0.apk").exists());
        // the download's last callbacks run
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        // After the download's callbacks have run, the closed dialog has not come back.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CheckUpdateDialog"));
    }

    @Test
    public void forcedUpdateHasNoWayOnAndRefusedInstallsSayWhy() {
        // isForce "1" makes the update forced, with no button to carry on.
        setVersion("isForce", "1");
        loggedInAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        View dialog = updateDialog(main);
        assertFalse(dialog.findViewById(R.id.mTvLeft).isShown());
        // Without install permission, tapping update shows a toast and closes the dialog.
        dialog.findViewById(R.id.mTvRight).performClick();
        waitForToast("您未授权，无法为您更新应用");
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CheckUpdateDialog") == null);
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheSameVersionAsksNothing() {
        loggedInAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // Putting an optional update off closes the dialog.
        findText(updateDialog(main), "继续使用").performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CheckUpdateDialog") == null);

        // With the server's versionCode set to 1 no dialog appears; the 2-second wait gives the
        // check time to answer before its absence is asserted.
        setVersion("versionCode", 1);
        MainActivity again = launch(MainActivity.class);
        long until = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("CheckUpdateDialog"));
    }

    /**
     * Overwrites one field of the server's version JSON. Gson turns the value into a JSON string
     * or number, so "1" and 1 are sent differently.
     */
    private static void setVersion(String key, Object value) {
        synchronized (server.state()) {
            server.state().version.add(key, new Gson().toJsonTree(value));
        }
    }
}
