package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.fragment.MineTabTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.wb.base.view.dialog.ChoosePicOrCameraDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.State;

/** J24: personal info shows the account; a new avatar is picked, uploaded to OSS and sent to user/updateUser. */
public class PersonalInfoTest extends MineTabTest {

    @Test
    public void newAvatarIsUploadedAndSentForReview() throws Exception {
        PersonalInfoActivity info = open(mineTab("13800000001"), R.id.layout_info, PersonalInfoActivity.class);
        waitUntil(() -> "悦享店长".contentEquals(((TextView) info.findViewById(R.id.tv_nickname)).getText()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.iv_user_head));
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(ChoosePicOrCameraDialog.TAG);
        findText(sheet.getDialog().getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        byte[] image;
        synchronized (server.state()) {
            image = server.state().files.get("files/avatar.png").bytes;
        }
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressed(true);
        media.setCompressPath(picked.getPath());
        // the user takes longer to pick than the app to fetch its upload credentials
        waitUntil(() -> ReflectionHelpers.getField(info, "mService") != null);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForToast("审核中");

        synchronized (server.state()) {
            State.ProfileChange change = server.state().profileChanges.remove(server.state().profileChanges.size() - 1);
            assertEquals(account("13800000001").id, change.accountId);
            assertTrue(change.headImgPath, change.headImgPath.startsWith(server.baseUrl()));
            assertArrayEquals(image, server.state().files.get(change.headImgPath.substring(server.baseUrl().length())).bytes);
        }
    }
}
