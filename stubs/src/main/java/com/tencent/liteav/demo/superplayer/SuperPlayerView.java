// Stand-in for the LiteAV superplayerkit demo module's (com.tencent.liteav.demo.superplayer) SuperPlayerView: no
// renderer here; it keeps the play state and the window mode, and shows the fullscreen controls
// only in fullscreen mode.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SuperPlayerView extends FrameLayout {
    public final FullScreenPlayer mFullScreenPlayer;
    private SuperPlayerDef.PlayerState mState = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mMode = SuperPlayerDef.PlayerMode.WINDOW;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFullScreenPlayer = new FullScreenPlayer(context);
        mFullScreenPlayer.setVisibility(GONE);
        addView(mFullScreenPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the model's URL; without one there is nothing to play and the player stays ended. */
    public void playWithModel(SuperPlayerModel model) {
        mState = model == null || TextUtils.isEmpty(model.url)
                ? SuperPlayerDef.PlayerState.END : SuperPlayerDef.PlayerState.PLAYING;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mState;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mMode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        mMode = mode;
        mFullScreenPlayer.setVisibility(mode == SuperPlayerDef.PlayerMode.FULLSCREEN ? VISIBLE : GONE);
    }

    public void onResume() {
        if (mState == SuperPlayerDef.PlayerState.PAUSE) {
            mState = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    public void onPause() {
        if (mState == SuperPlayerDef.PlayerState.PLAYING) {
            mState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void release() {
        mState = SuperPlayerDef.PlayerState.END;
    }

    public void resetPlayer() {
        mState = SuperPlayerDef.PlayerState.END;
    }

    /** The fullscreen control layer; only its danmaku switch is reached from outside. */
    public static class FullScreenPlayer extends FrameLayout {
        public View ll_superplayer_iv_danmuku;

        public FullScreenPlayer(Context context) {
            super(context);
            ll_superplayer_iv_danmuku = new ImageView(context);
            addView(ll_superplayer_iv_danmuku, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
