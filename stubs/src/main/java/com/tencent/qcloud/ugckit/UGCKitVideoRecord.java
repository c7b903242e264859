// Stands in for UGCKit's camera recorder: there is no camera here, so the video file named by the system
// property "bport.record.video" is the recording, copied into the cache, with its first frame as the cover.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;

import java.io.File;
import java.io.IOException;

public class UGCKitVideoRecord {
    private final Context context;

    public UGCKitVideoRecord(Context context) {
        this.context = context;
    }

    /** The recording (video, cover, duration in ms), or null when no video is supplied. */
    public UGCKitResult record() {
        String sourcePath = System.getProperty("bport.record.video");
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).isFile()) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "record");
        String name = "TXVideo_" + System.currentTimeMillis();
        File output = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        if (!FileUtils.createOrExistsDir(dir) || !FileUtils.copy(new File(sourcePath), output)) {
            return null;
        }
        Bitmap frame = null;
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Read from the supplied path itself: same bytes as the copy, under the name the run knows.
            retriever.setDataSource(sourcePath);
            frame = retriever.getFrameAtTime(0);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(time)) {
                duration = Long.parseLong(time);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException ignore) {
            }
        }
        if (frame == null) {
            // 读不出画面时用一张纯色图作封面
            frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
        }
        if (!ImageUtils.save(frame, cover, Bitmap.CompressFormat.JPEG)) {
            return null;
        }
        UGCKitResult result = new UGCKitResult();
        result.outputPath = output.getAbsolutePath();
        result.coverPath = cover.getAbsolutePath();
        result.duration = duration;
        return result;
    }
}
