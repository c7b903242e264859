// Stand-in for LiteAV SDK's (com.tencent.rtmp.ui) TXCloudVideoView: the player's surface, a plain FrameLayout here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is rendered here, so there is no surface to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
