package com.wb.base.videoupload;

import android.content.Context;

/**
 * TXUGCPublish without the cover: only TXPublishParam.videoPath is uploaded.
 */
public class TXUGCPublishOnlyVideo extends TXUGCPublish {

    public TXUGCPublishOnlyVideo(Context context, String customKey) {
        super(context, customKey);
    }

    @Override
    protected boolean withCover() {
        return false;
    }
}
