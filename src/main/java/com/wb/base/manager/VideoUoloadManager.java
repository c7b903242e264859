/*
 * Shows a non-cancelable progress dialog as soon as it is constructed, then sends the stored video
 * and cover paths through one of two publisher types. Each publisher is created once on first use
 * and reports back to this object. Progress callbacks rewrite the dialog text as a percentage, and
 * completion dismisses the dialog before handing the result to the caller's listener. Tapping the
 * dialog root cancels whichever publisher exists and closes the dialog.
 */
package com.wb.base.manager;

import android.content.Context;
import android.view.View;

import com.wb.base.network.NetDialogImpl;
import com.wb.base.util.SignatureUtils;
import com.wb.base.videoupload.TXUGCPublish;
import com.wb.base.videoupload.TXUGCPublishOnlyVideo;
import com.wb.base.videoupload.TXUGCPublishTypeDef;

import function.utils.ToastUtils;

public class VideoUoloadManager implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    private Context mContext;

    private String mVideoPath;

    private String mCoverPath;

    private TXUGCPublish mVideoPublish = null;

    private TXUGCPublishOnlyVideo mVideoPublishVideo = null;

    private PublishResultListener mListener;

    private NetDialogImpl mINetDialog;

    public VideoUoloadManager(Context context, String videoPath, String coverPath, PublishResultListener listener) {
        mContext = context;
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        mListener = listener;

        mINetDialog = new NetDialogImpl();
        mINetDialog.init(mContext);
        mINetDialog.setCancelable(false);
        // Cancellation goes through the root click because setCancelable(false) blocks ordinary
        // dismissal; either publisher may still be null if its upload method was never called.
        mINetDialog.configRootListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("已取消上传");
                if (mVideoPublish != null) {
                    mVideoPublish.canclePublish();
                }

                if (mVideoPublishVideo != null) {
                    mVideoPublishVideo.canclePublish();
                }

                mINetDialog.dismiss();
            }
        });
        mINetDialog.show();
    }

    /**
     * Returns this so the call can chain onto the constructor; a nonzero code from publishVideo
     * closes the dialog here, with a toast showing the code.
     */
    public VideoUoloadManager upload() {

        if (mVideoPublish == null) {
            // Unlike uploadOnlyVideo, this publisher gets the application context from AppManager
            // rather than the context passed in.
            mVideoPublish = new TXUGCPublish(AppManager.getInstance().getContext(), "independence_android");
            mVideoPublish.setAppId(0);
            mVideoPublish.setListener(this);
        }

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = SignatureUtils.geiSigin("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        param.videoPath = mVideoPath;
        param.coverPath = mCoverPath;

        int errorCode = mVideoPublish.publishVideo(param);
        if (errorCode != 0) {
            ToastUtils.show("发布失败，错误码：" + errorCode);
            mINetDialog.dismiss();
        }

        return this;
    }

    /**
     * Same flow as upload, but through TXUGCPublishOnlyVideo; both publishers share one dialog and
     * one listener, so results from either reach onPublishComplete.
     */
    public VideoUoloadManager uploadOnlyVideo() {

        if (mVideoPublishVideo == null) {
            mVideoPublishVideo = new TXUGCPublishOnlyVideo(mContext, "independence_android");
            mVideoPublishVideo.setAppId(0);
            mVideoPublishVideo.setListener(this);
        }

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = SignatureUtils.geiSigin("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        param.videoPath = mVideoPath;
        param.coverPath = mCoverPath;

        int errorCode = mVideoPublishVideo.publishVideo(param);
        if (errorCode != 0) {
            ToastUtils.show("发布失败，错误码：" + errorCode);
            mINetDialog.dismiss();
        }

        return this;
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Integer math truncates: 1023 of 2048 bytes gives 102300 / 2048 = 49, shown as "49%".
        mINetDialog.setMessage(String.valueOf(uploadBytes * 100L / totalBytes) + "%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // The dialog closes before the listener runs, whatever the result holds.
        mINetDialog.dismiss();

        if (mListener != null) {
            mListener.publishResult(result);
        }
    }

    public interface PublishResultListener {
        void publishResult(TXUGCPublishTypeDef.TXPublishResult result);
    }
}
