package com.cydenex.wanwujie.bport.activity.video;

import android.app.Activity;

/**
 * 视频编辑：录制/编辑结果的请求码与结果键。
 * The recorder (TCVideoRecordActivity) returns its result straight to the caller under these keys.
 */
public class TCVideoEditerActivity extends Activity {

    /**
     * 录制视频的请求码
     */
    public static final int REQUEST_CODE_VIDEO = 1001;
    /**
     * 结果键，值为 com.tencent.qcloud.ugckit.basic.UGCKitResult（Serializable）
     */
    public static final String RESULT_VIDEO = "result_video";
}
