/*
 * Robolectric tests for the store tab of MainActivity. They cover the header's score line for a
 * store account and for a brand account, the Activity that each grid entry starts, and changing
 * the store logo through the image picker. The logo tests run the full upload and then check the
 * pendingLogo held for store S1001. A failed upload and denied permissions must each show their
 * toast and leave nothing behind.
 */
package com.cydenex.wanwujie.bport.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** The store tab (header and grid entries) and a new store logo. */
public class HomeShopFragmentTest extends AppTest {

    @Test
    public void headerShowsTheStoreAndEachGridEntryOpensItsScreen() {
        loggedInAs("13800000001");
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        assertEquals("门店评分：4.8", text(main.getWindow().getDecorView(), R.id.tv_star));
        // open yields the Intent started for the entry with that label, and its component names
        // the screen. 商品管理 is the one entry that leads to the web view without a title bar.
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
        // For the brand account, the score part holds the placeholder -- instead of a number.
        assertEquals("门店评分：--", text(main.getWindow().getDecorView(), R.id.tv_star));
    }

    /** Taps the logo, chooses 相册 and hands back the picked image. */
    private void pickLogo(byte[] image) throws Exception {
        loggedInAs("13800000001");
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        // The picker is driven only after the OSS token has arrived, because the upload that
        // follows the pick needs it.
        waitForOssToken();
        // The lambda opens the logo dialog and chooses the album entry tv_choose_pic. pickImages
        // then hands image back as the picked result.
        pickImages(main, () -> {
            main.findViewById(R.id.img_logo).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.wb.base.R.id.tv_choose_pic).performClick();
        }, image);
    }

    @Test
    public void newLogoIsPickedUploadedToOssAndSentForAudit() throws Exception {
        // These are the eight PNG signature bytes, so the stored object can be compared byte for
        // byte with what was picked.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        pickLogo(png);
        waitForToast("审核中");
        // pendingLogo holds the URL of the uploaded object. Reading it back shows that the bytes
        // reached storage unchanged.
        try (InputStream in = new URL(store("S1001").pendingLogo).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void failedUploadAsksToRetryAndSendsNothing() throws Exception {
        SystemApi.OSS_ENDPOINT = "http://127.0.0.1:1/";
        pickLogo(new byte[]{1, 2, 3});
        waitForToast("上传失败,请重试");
        // After the failed upload no audit request is made, so the store keeps no pending logo.
        assertNull(store("S1001").pendingLogo);
    }

    @Test
    public void deniedPermissionsGiveTheCodesMessageAndNoCamera() {
        loggedInAs("13800000001");
        MainActivity main = storeTab("悦享咖啡馆（滨江店）");
        main.findViewById(R.id.img_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.wb.base.R.id.tv_choose_camera).performClick();
        // Choosing the camera asks for permissions; when they are denied, only the toast may
        // follow.
        denyPermissions(main);
        waitForToast("未授权权限，部分功能不能使用");
        // getNextStartedActivity is null when no Intent was started, so no camera screen was
        // opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
