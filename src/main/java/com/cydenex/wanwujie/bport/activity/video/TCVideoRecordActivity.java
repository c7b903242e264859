// Stands in for the Tencent UGCKit camera recorder: there is no camera here, so the video file the run
// supplies (system property "bport.record.video") becomes the recording result.
package com.cydenex.wanwujie.bport.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.cydenex.wanwujie.bport.utils.BitmapUtils;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 视频录制：结果为 RESULT_OK + TCVideoEditerActivity.RESULT_VIDEO（UGCKitResult：视频、封面、时长ms），
 * 没有视频时为 RESULT_CANCELED。
 */
public class TCVideoRecordActivity extends Activity {

    private static final String PROPERTY_RECORD_VIDEO = "bport.record.video";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = System.getProperty(PROPERTY_RECORD_VIDEO);
        UGCKitResult result = TextUtils.isEmpty(source) ? null : record(source);
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(TCVideoEditerActivity.RESULT_VIDEO, result);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 把视频拷进缓存作为录制文件，取首帧作封面并读出时长
     */
    private UGCKitResult record(String sourcePath) {
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return null;
        }
        File dir = new File(getCacheDir(), "record");
        String name = "TXVideo_" + System.currentTimeMillis();
        File output = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        Bitmap frame = null;
        long duration = 0;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            if (!FileUtils.copy(source, output)) {
                return null;
            }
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
            try (OutputStream out = new FileOutputStream(cover)) {
                out.write(BitmapUtils.bitmap2Bytes(frame));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        UGCKitResult result = new UGCKitResult();
        result.outputPath = output.getAbsolutePath();
        result.coverPath = cover.getAbsolutePath();
        result.duration = duration;
        return result;
    }
}
