// Stand-in for Umeng share's (com.umeng.socialize.media) UMEmoji: an emoji image given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String url) {
        super(url);
    }
}
