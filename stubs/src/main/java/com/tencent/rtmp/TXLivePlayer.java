// Stand-in for LiteAV SDK's (com.tencent.rtmp) TXLivePlayer: only its snapshot listener is used.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePlayer {

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
