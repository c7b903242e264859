// Stand-in for Umeng share's (com.umeng.socialize) ShareAction: share apps can't be here, so it hands the title,
// description and link to the target app with an ACTION_SEND intent, or reports an error when that app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private BaseMediaObject mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public void share() {
        String pkg = UMShareAPI.packageOf(mPlatform);
        if (!UMShareAPI.isInstalled(mActivity, pkg)) {
            if (mListener != null) {
                mListener.onError(mPlatform, new IllegalStateException(mPlatform == null ? "no share platform" : mPlatform + " is not installed"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain");
        if (mMedia != null) {
            String text = TextUtils.isEmpty(mMedia.getDescription()) ? "" : mMedia.getDescription() + "\n";
            intent.putExtra(Intent.EXTRA_SUBJECT, mMedia.getTitle())
                    .putExtra(Intent.EXTRA_TITLE, mMedia.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, text + mMedia.toUrl());
        }
        if (mListener != null) mListener.onStart(mPlatform);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) mListener.onError(mPlatform, e);
            return;
        }
        // Success is reported once the target app opens and onCancel never fires here; the Umeng
        // SDK waits for that app to return and calls onCancel when the user backs out.
        if (mListener != null) mListener.onResult(mPlatform);
    }
}
