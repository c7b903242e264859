/*
 * Holds the video player view of the playing page, found in the activity window after the base
 * holder is set up.
 */
package com.cydenex.wanwujie.bport.viewholder;

import android.view.Window;

import com.cydenex.wanwujie.bport.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yuanshenbin.basic.base.BasicViewHolder;

/**
 * 播放页（video_activity_super_player）的播放器
 */
public class SuperPlayerVH extends BasicViewHolder {

    public SuperPlayerView superVodPlayerView;

    public SuperPlayerVH(Window window) {
        super(window);
        superVodPlayerView = (SuperPlayerView) window.findViewById(R.id.superVodPlayerView);
    }

    @Override
    protected int initLayoutId() {
        // The layout named here must contain R.id.superVodPlayerView, or the lookup in the
        // constructor yields null.
        return R.layout.video_activity_super_player;
    }
}
