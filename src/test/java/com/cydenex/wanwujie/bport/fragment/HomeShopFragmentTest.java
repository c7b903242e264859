package com.cydenex.wanwujie.bport.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.AssociatedBrandActivity;
import com.cydenex.wanwujie.bport.activity.BusinessCircleGiftPacksActivity;
import com.cydenex.wanwujie.bport.activity.DynamicActivity;
import com.cydenex.wanwujie.bport.activity.MainActivity;
import com.cydenex.wanwujie.bport.activity.StoreEmployeeListActivity;
import com.cydenex.wanwujie.bport.activity.StoreWorkTimeActivity;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.State;

/** J8 the store tab (header and grid entries) and J8b a new store logo. */
public class HomeShopFragmentTest extends AppTest {

    /** The store tab of a freshly opened MainActivity, once its header has loaded. */
    public static MainActivity storeTab(String name) {
        MainActivity main = launch(MainActivity.class);
        TextView header = main.findViewById(R.id.text_brand_name);
        waitUntil(() -> name.contentEquals(header.getText()));
        return main;
    }

    /** Taps the grid item with this label and returns the intent of the screen it opens. */
    public static Intent open(MainActivity main, String label) {
        ((View) findText(main.getWindow().getDecorView(), label).getParent()).performClick();
        return waitForNextActivity(main);
    }

    @Test
    public void headerShowsTheStoreAndEachGridEntryOpensItsScreen() {
        loggedInAs("13800000001");
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        assertEquals("门店评分：4.8", ((TextView) main.findViewById(R.id.tv_star)).getText().toString());
        assertEquals(WebViewNoTitleBarActivity.class.getName(), open(main, "商品管理").getComponent().getClassName());
        assertEquals(DynamicActivity.class.getName(), open(main, "门店动态").getComponent().getClassName());
        assertEquals(StoreEmployeeListActivity.class.getName(), open(main, "员工管理").getComponent().getClassName());
        assertEquals(StoreWorkTimeActivity.class.getName(), open(main, "开业准备").getComponent().getClassName());
        assertEquals(AssociatedBrandActivity.class.getName(), open(main, "关联品牌").getComponent().getClassName());
        assertEquals(BusinessCircleGiftPacksActivity.class.getName(), open(main, "商圈礼包").getComponent().getClassName());
    }

    @Test
    public void brandAccountHeaderShowsTheBrandWithoutScore() {
        loggedInAs("13800000003");
        MainActivity main = storeTab("鲜果工坊");
        assertEquals("门店评分：--", ((TextView) main.findViewById(R.id.tv_star)).getText().toString());
    }

    /** Taps the logo, chooses 相册 and hands back the picked file the way PictureSelector returns it. */
    private void pickLogo(byte[] image) throws Exception {
        loggedInAs("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        waitUntil(() -> app.getAppPref().getOssTokenBean() != null);
        main.findViewById(R.id.img_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.wb.base.R.id.tv_choose_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        File picked = new File(app.getCacheDir(), "logo_compressed.png");
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressed(true);
        media.setCompressPath(picked.getPath());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static String pendingLogo() {
        synchronized (server.state()) {
            State.Store store = server.state().stores.stream().filter(s -> s.id.equals("S1001")).findFirst().get();
            String logo = store.pendingLogo;
            store.pendingLogo = null;
            return logo;
        }
    }

    @Test
    public void newLogoIsPickedUploadedToOssAndSentForAudit() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        pickLogo(png);
        waitForToast("审核中");
        try (InputStream in = new URL(pendingLogo()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void failedUploadAsksToRetryAndSendsNothing() throws Exception {
        SystemApi.OSS_ENDPOINT = "http://127.0.0.1:1/";
        pickLogo(new byte[]{1, 2, 3});
        waitForToast("上传失败,请重试");
        assertNull(pendingLogo());
    }

    @Test
    public void deniedPermissionsGiveTheCodesMessageAndNoCamera() {
        loggedInAs("13800000001");
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        main.findViewById(R.id.img_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.wb.base.R.id.tv_choose_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitForToast("未授权权限，部分功能不能使用");
        shadowOf(main).getNextStartedActivity(); // the system's permission request
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
