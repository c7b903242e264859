// Stand-in for Umeng share's (com.umeng.socialize.media) UMImage: an image given as a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final int mResId;

    public UMImage(Context context, int resId) {
        super(null);
        mResId = resId;
    }

    public UMImage(Context context, String url) {
        super(url);
        mResId = 0;
    }
}
