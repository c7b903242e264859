package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** J32: a complaint about a consumer, with its checks, picked images uploaded to OSS, then the result page. */
public class ComplaintTest extends AppTest {

    private static LocalMedia picked(String name) throws IOException {
        File file = File.createTempFile("evidence-" + name, ".jpg");
        Files.write(file.toPath(), ("evidence " + name).getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        return media;
    }

    @Test
    public void complaintWithPhoneAndImagesIsSavedAndShowsTheResult() throws IOException {
        loggedInAs("13800000001");
        Intent intent = new Intent(app, ComplaintActivity.class)
                .putExtra("id", "C05").putExtra("name", "周末探店").putExtra("isGroup", false);
        ComplaintActivity complaint = launch(ComplaintActivity.class, intent);
        assertEquals("消费者", ((TextView) complaint.findViewById(R.id.et_object)).getText().toString());
        assertEquals("周末探店", ((TextView) complaint.findViewById(R.id.et_name)).getText().toString());
        waitUntil(() -> app.getAppPref().getOssTokenBean() != null);

        complaint.findViewById(R.id.btn_ok).performClick();
        waitForToast("请填写联系方式");
        ((EditText) complaint.findViewById(R.id.et_phone)).setText("13912345678");
        complaint.findViewById(R.id.btn_ok).performClick();
        waitForToast("请上传图片证据");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = complaint.findViewById(R.id.image_list);
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_add_image).performClick();
        Intent picker = shadowOf(complaint).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        List<LocalMedia> result = new ArrayList<>();
        result.add(picked("a"));
        result.add(picked("b"));
        shadowOf(complaint).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(complaint.findViewById(R.id.btn_ok).isSelected());

        ((EditText) complaint.findViewById(R.id.et_content)).setText("在门店门口吵闹");
        assertEquals("7/200", ((TextView) complaint.findViewById(R.id.tv_num)).getText().toString());
        complaint.findViewById(R.id.btn_ok).performClick();
        follow(ComplaintResultActivity.class, waitForNextActivity(complaint));
        assertTrue(complaint.isFinishing());
        synchronized (server.state()) {
            State.Complaint saved = server.state().complaints.get(server.state().complaints.size() - 1);
            assertEquals("C05 13912345678 周末探店 USER_C 在门店门口吵闹",
                    String.join(" ", saved.bizId, saved.phone, saved.sueName, saved.sueType, saved.content));
            String[] urls = saved.evidenceImage.split(",");
            assertEquals(2, urls.length);
            assertEquals("evidence a", new String(server.state().files.get(urls[0].substring(server.baseUrl().length())).bytes));
        }
    }

    @Test
    public void deniedPermissionOpensNoPickerAndGivesTheCodesMessage() {
        loggedInAs("13800000001");
        ComplaintActivity complaint = launch(ComplaintActivity.class, new Intent(app, ComplaintActivity.class));
        // Without isGroup the complaint is about a business circle.
        assertEquals("商圈", ((TextView) complaint.findViewById(R.id.et_object)).getText().toString());
        RecyclerView grid = complaint.findViewById(R.id.image_list);
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_add_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(complaint).getLastRequestedPermission();
        shadowOf(complaint).getNextStartedActivity(); // the system's permission dialog
        complaint.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("未授权权限，部分功能不能使用");
        assertNull(shadowOf(complaint).getNextStartedActivity());
    }
}
