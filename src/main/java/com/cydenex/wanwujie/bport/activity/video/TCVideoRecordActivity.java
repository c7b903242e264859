/*
 * Runs the UGCKit recorder inside onCreate and finishes straight away, with no layout of its own.
 * Its only output is the result it sets for the caller.
 */
package com.cydenex.wanwujie.bport.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;

/**
 * 视频录制：结果为 RESULT_OK + TCVideoEditerActivity.RESULT_VIDEO（UGCKitResult：视频、封面、时长ms），
 * 录制器没有交回视频时为 RESULT_CANCELED。
 */
public class TCVideoRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UGCKitResult result = new UGCKitVideoRecord(this).record();
        if (result != null) {
            Intent data = new Intent();
            // The UGCKitResult travels as a Serializable extra under the key that the caller
            // reads.
            data.putExtra(TCVideoEditerActivity.RESULT_VIDEO, result);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
