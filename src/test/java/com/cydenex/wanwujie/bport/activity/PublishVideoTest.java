/*
 * Checks recording, uploading and publishing a store video, and the error paths of the publish
 * screen. A temp file named through the bport.record.video property stands in for the recording.
 * Robolectric's ShadowMediaMetadataRetriever gives that path and the cover cache path a 14 s
 * duration and one frame per second. Results between screens are passed by hand with
 * receiveResult, so each request must be answered in the order the screens start them.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.TCVideoRecordActivity;
import com.wb.base.view.ChoiceCover;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.State;

/** Store dynamics, record, upload and publish, pick the cover from the video's frames. */
public class PublishVideoTest extends AppTest {

    @After
    public void noRecording() {
        // Clears the property so later tests get an empty recorder unless they call
        // supplyRecording.
        System.clearProperty("bport.record.video");
    }

    /** A 14 s video the recorder will hand over; each whole second has its own frame. */
    static void supplyRecording() {
        try {
            File video = File.createTempFile("record", ".mp4");
            try (FileOutputStream out = new FileOutputStream(video)) {
                // The content is only 4096 zero bytes; duration and frames come from the shadow
                // metadata registered for this path.
                out.write(new byte[4096]);
            }
            System.setProperty("bport.record.video", video.getPath());
            frames(video.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static void frames(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "14000");
        // Registers 15 frames, at 0 to 14 s. Times are in microseconds, and each frame has its own
        // red level (0, 15, … 210), so the frames differ.
        for (int s = 0; s <= 14; s++) {
            Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(s * 15, 0, 0));
            ShadowMediaMetadataRetriever.addFrame(path, s * 1_000_000L, frame);
        }
    }

    /** Starts the recorder the publish screen opened and hands its result back. */
    static void answerRecorder(PublishVideoActiviy publish) {
        Intent request = waitForNextActivity(publish);
        TCVideoRecordActivity recorder = follow(TCVideoRecordActivity.class, request);
        // Reads the result code and intent the recorder set and delivers them to the publish
        // screen, as the system would when the recorder returns.
        shadowOf(publish).receiveResult(request, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
    }

    /** Answers the recorder the publish screen opened, and waits for the upload to finish. */
    static void recordAndUpload(PublishVideoActiviy publish) {
        answerRecorder(publish);
        // The play icon appears only once the upload has finished.
        waitUntil(() -> publish.findViewById(R.id.iv_paly).getVisibility() == View.VISIBLE);
    }

    static PublishVideoActiviy publishFrom(DynamicActivity dynamic) {
        dynamic.findViewById(R.id.tv_right).performClick();
        return follow(PublishVideoActiviy.class, waitForNextActivity(dynamic));
    }

    @Test
    public void recordedVideoGetsACoverAndIsPublishedToTheStore() {
        loggedInAs("13800000008");
        supplyRecording();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        // The last known GPS fix sets the coordinates that are sent as longitude 120.15 and
        // latitude 30.25.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        DynamicActivity dynamic = follow(DynamicActivity.class, open(storeTab("鲜果工坊（西湖店）"), "门店动态"));
        assertNotNull(findText(dynamic.getWindow().getDecorView(), "视频"));
        waitUntil(() -> findText(dynamic.getWindow().getDecorView(), "鲜果杯制作过程") != null);
        PublishVideoActiviy publish = publishFrom(dynamic);
        recordAndUpload(publish);

        // the frame strip, the slider, and the snapshot at the chosen second
        publish.findViewById(R.id.tv_select_cover).performClick();
        Intent coverRequest = waitForNextActivity(publish);
        // The cover screen reads the cached video path from the request, so frames are registered
        // for that path as well.
        frames(coverRequest.getStringExtra("cacheVideoUrl"));
        SelectCoverActivity cover;
        // 下一步 tapped before the upload token has come closes the loading dialog
        synchronized (server.state()) {
            // The screen is opened and tapped with the lock on the backend state held, so the tap
            // comes before the token.
            cover = follow(SelectCoverActivity.class, coverRequest);
            cover.findViewById(R.id.tv_next_step).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        RecyclerView strip = cover.findViewById(R.id.recyclerview);
        // The strip holds 7 thumbnails taken from the 14 s video.
        waitUntil(() -> strip.getAdapter().getItemCount() == 7);
        waitForOssToken();
        ChoiceCover slider = cover.findViewById(R.id.choiceCover);
        long t = SystemClock.uptimeMillis();
        // A tap at the slider's right end picks the last second as the cover.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth() - 1, 5, 0));
        cover.findViewById(R.id.tv_next_step).performClick();
        waitUntil(cover::isFinishing);
        String coverUrl = shadowOf(cover).getResultIntent().getStringExtra("cover_img_url");
        assertTrue(coverUrl.startsWith(server.baseUrl()));
        shadowOf(publish).receiveResult(coverRequest, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());

        type(publish, R.id.video_title, "门店新品试吃");
        // The counter shows 6 characters used of the 55 allowed.
        assertEquals("6/55", text(publish.getWindow().getDecorView(), R.id.tv_title_length));
        publish.findViewById(R.id.bt_publish).performClick();
        waitForToast("视频内容已进入审核状态");
        assertTrue(publish.isFinishing());
        synchronized (server.state()) {
            State.Video v = null;
            // Keeps the last video whose content matches the title.
            for (State.Video x : server.state().videos) if ("门店新品试吃".equals(x.content)) v = x;
            assertNotNull(v);
            assertEquals("S1002", v.storeId);
            assertEquals(coverUrl, v.cover);
            assertTrue(server.state().files.get(coverUrl.substring(server.baseUrl().length())).bytes.length > 0);
            assertTrue(v.playUrl.startsWith(server.baseUrl() + "vod/"));
            assertEquals("120.15", v.longitude);
            assertEquals("30.25", v.latitude);
        }
        // the store's video list refreshes on the publish event
        waitUntil(() -> findText(dynamic.getWindow().getDecorView(), "门店新品试吃") != null);
    }

    @Test
    public void publishChecksAndAFailedUploadGiveTheCodesMessages() {
        loggedInAs("13800000008");
        PublishVideoActiviy publish = launch(PublishVideoActiviy.class);
        // no video supplied: the recorder comes back empty and the screen waits without a video
        answerRecorder(publish);
        // With no video the recorder returns nothing, and the screen stays open instead of
        // closing.
        assertFalse(publish.isFinishing());
        View button = publish.findViewById(R.id.bt_publish);
        clickFor(button, "请输入标题");
        EditText title = publish.findViewById(R.id.video_title);
        // A title of spaces only is still treated as empty.
        title.setText("  ");
        later();
        clickFor(button, "请输入标题");
        ShadowToast.reset();
        // The text is 60 characters long; the field keeps the first 55 and shows the limit toast.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        waitForToast("最长可输入55个字符");
        assertEquals(55, title.length());
        assertEquals("55/55", text(publish.getWindow().getDecorView(), R.id.tv_title_length));
        title.setText("没有视频的标题");
        later();
        clickFor(button, "请选择视频");
        clickFor(publish.findViewById(R.id.tv_select_cover), "未找到视频");
        // Without a video the cover screen is never started.
        assertNull(shadowOf(publish).getNextStartedActivity());

        // a tap on the progress dialog cancels the upload
        supplyRecording();
        PublishVideoActiviy cancelled = launch(PublishVideoActiviy.class);
        answerRecorder(cancelled);
        clickFor(ShadowDialog.getLatestDialog().findViewById(R.id.ll_root_loading), "已取消上传");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, cancelled.findViewById(R.id.iv_paly).getVisibility());

        // an upload the VOD host refuses shows its message and leaves no video
        synchronized (server.state()) {
            // With the VOD secret changed on the backend, the upload's signature no longer matches
            // and the host refuses it.
            server.state().vod.secretKey = "rotated-key";
        }
        PublishVideoActiviy refused = launch(PublishVideoActiviy.class);
        answerRecorder(refused);
        waitForToast("签名无效");
        assertEquals(View.GONE, refused.findViewById(R.id.iv_paly).getVisibility());
    }
}
