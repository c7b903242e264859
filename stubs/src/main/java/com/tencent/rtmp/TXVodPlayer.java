// Stand-in for LiteAV SDK's (com.tencent.rtmp) TXVodPlayer: no renderer here; it keeps the loaded source and the
// seek position, and a snapshot is the source's real frame at that position (MediaMetadataRetriever).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    private TXCloudVideoView mView;
    private String mUrl;
    private int mSeekSeconds;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /** Nothing is rendered here, so the mode, the listener (no play events), the config and auto play go unused. */
    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    /** Loads a URL or a file path. Returns 0, or -1 for an empty source. */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        mUrl = url;
        mSeekSeconds = 0;
        return 0;
    }

    public void seek(int seconds) {
        mSeekSeconds = Math.max(0, seconds);
    }

    public void pause() {
    }

    public int stopPlay(boolean clearLastFrame) {
        mUrl = null;
        return 0;
    }

    /**
     * Hands the frame at the current position to the listener on the main looper: a plain black frame of
     * the view's size when the source has none to give, null when nothing is loaded.
     */
    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        final Bitmap bmp = mUrl == null ? null : frameAt(mUrl, mSeekSeconds);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSnapshot(bmp));
    }

    private Bitmap frameAt(String url, int seconds) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            frame = retriever.getFrameAtTime(seconds * 1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            int w = mView != null && mView.getWidth() > 0 ? mView.getWidth() : 1;
            int h = mView != null && mView.getHeight() > 0 ? mView.getHeight() : 1;
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
        }
        return frame;
    }
}
