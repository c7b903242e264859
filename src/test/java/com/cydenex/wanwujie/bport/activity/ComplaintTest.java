/*
 * Launches the complaint screen about consumer C05 and walks its checks in order: the phone first,
 * then the image evidence. Two images are picked through pickImages and uploaded to OSS.
 * Submitting saves a complaint in the fake server's state, finishes the screen and opens the
 * result page. stored() maps a saved image URL back to the bytes the server holds, so the test can
 * check upload order. A second test launches with no extras and denies the permission, so no
 * picker opens.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

import java.io.IOException;

import backend.State;

/** A complaint about a consumer, with its checks, picked images uploaded to OSS, then the result page. */
public class ComplaintTest extends AppTest {

    private static String stored(String url) {
        // Files are keyed by the URL path after the server's base URL: baseUrl + "a/b.jpg" is
        // looked up as "a/b.jpg".
        return new String(server.state().files.get(url.substring(server.baseUrl().length())).bytes);
    }

    @Test
    public void complaintWithPhoneAndImagesIsSavedAndShowsTheResult() throws IOException {
        loggedInAs("13800000001");
        Intent intent = new Intent(app, ComplaintActivity.class)
                .putExtra("id", "C05").putExtra("name", "周末探店").putExtra("isGroup", false);
        ComplaintActivity complaint = launch(ComplaintActivity.class, intent);
        assertEquals("消费者", text(complaint.getWindow().getDecorView(), R.id.et_object));
        assertEquals("周末探店", text(complaint.getWindow().getDecorView(), R.id.et_name));
        // Waits for the OSS token before any image is picked, because picked images are uploaded
        // to OSS.
        waitForOssToken();

        complaint.findViewById(R.id.btn_ok).performClick();
        waitForToast("请填写联系方式");
        type(complaint, R.id.et_phone, "13912345678");
        complaint.findViewById(R.id.btn_ok).performClick();
        waitForToast("请上传图片证据");

        RecyclerView grid = complaint.findViewById(R.id.image_list);
        // The grid starts with a single cell, the add-image button.
        waitUntil(() -> grid.getChildCount() == 1);
        pickImages(complaint, () -> grid.getChildAt(0).findViewById(R.id.iv_add_image).performClick(),
                "evidence a".getBytes(), "evidence b".getBytes());
        // Two picked images plus the add cell make three items.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // The submit button shows as selected once phone and images are both present.
        assertTrue(complaint.findViewById(R.id.btn_ok).isSelected());

        type(complaint, R.id.et_content, "在门店门口吵闹");
        // The counter counts characters: 在门店门口吵闹 is 7 characters against a limit of 200.
        assertEquals("7/200", text(complaint.getWindow().getDecorView(), R.id.tv_num));
        complaint.findViewById(R.id.btn_ok).performClick();
        follow(ComplaintResultActivity.class, waitForNextActivity(complaint));
        assertTrue(complaint.isFinishing());
        synchronized (server.state()) {
            State.Complaint saved = server.state().complaints.get(server.state().complaints.size() - 1);
            // isGroup false makes the target type USER_C, and the id and name come from the launch
            // extras.
            assertEquals("C05 13912345678 周末探店 USER_C 在门店门口吵闹",
                    String.join(" ", saved.bizId, saved.phone, saved.sueName, saved.sueType, saved.content));
            // the uploaded images keep the order they were picked in
            String[] urls = saved.evidenceImage.split(",");
            assertEquals(2, urls.length);
            assertEquals("evidence a", stored(urls[0]));
            assertEquals("evidence b", stored(urls[1]));
        }
    }

    @Test
    public void deniedPermissionOpensNoPickerAndGivesTheCodesMessage() {
        loggedInAs("13800000001");
        ComplaintActivity complaint = launch(ComplaintActivity.class, new Intent(app, ComplaintActivity.class));
        // Without isGroup the complaint is about a business circle.
        assertEquals("商圈", text(complaint.getWindow().getDecorView(), R.id.et_object));
        RecyclerView grid = complaint.findViewById(R.id.image_list);
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_add_image).performClick();
        denyPermissions(complaint);
        waitForToast("未授权权限，部分功能不能使用");
        // Denying the permission must start no picker activity.
        assertNull(shadowOf(complaint).getNextStartedActivity());
    }
}
