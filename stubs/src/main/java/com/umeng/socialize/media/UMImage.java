// Stand-in for Umeng share's (com.umeng.socialize.media) UMImage: an image given as a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    /** Only used as a thumb, which a share here does not carry. */
    public UMImage(Context context, int resId) {
        super(null);
    }

    public UMImage(Context context, String url) {
        super(url);
    }
}
