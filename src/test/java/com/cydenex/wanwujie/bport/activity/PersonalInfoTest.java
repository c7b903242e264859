/*
 * Checks that the personal info screen shows the account's nickname and that a new avatar reaches
 * the backend. The picked image is taken from the backend's own file store. The test then follows
 * it through the credential fetch, the upload and the profile-change request, and compares the
 * stored bytes with what was picked.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import backend.State;

/** Personal info shows the account; a new avatar is picked, uploaded to OSS and sent to user/updateUser. */
public class PersonalInfoTest extends AppTest {

    @Test
    public void newAvatarIsUploadedAndSentForReview() throws Exception {
        PersonalInfoActivity info = open(mineTab("13800000001"), R.id.layout_info, PersonalInfoActivity.class);
        waitUntil(() -> "悦享店长".equals(text(info.getWindow().getDecorView(), R.id.tv_nickname)));

        byte[] image;
        synchronized (server.state()) {
            // The same bytes are handed to the picker, so the uploaded file can be compared byte
            // for byte later on.
            image = server.state().files.get("files/avatar.png").bytes;
        }
        pickImages(info, () -> {
            click(info.findViewById(R.id.iv_user_head));
            dialogButton("相册");
            // the user takes longer to pick than the app to fetch its upload credentials
            waitUntil(() -> ReflectionHelpers.getField(info, "mService") != null);
        }, image);
        waitForToast("审核中");

        synchronized (server.state()) {
            // Takes the most recently recorded profile change, which is the one this pick
            // produced.
            State.ProfileChange change = server.state().profileChanges.get(server.state().profileChanges.size() - 1);
            assertEquals(account("13800000001").id, change.accountId);
            assertTrue(change.headImgPath, change.headImgPath.startsWith(server.baseUrl()));
            // headImgPath is an absolute URL on the test server; removing baseUrl gives the key in
            // the backend's file map.
            assertArrayEquals(image, server.state().files.get(change.headImgPath.substring(server.baseUrl().length())).bytes);
        }
    }
}
