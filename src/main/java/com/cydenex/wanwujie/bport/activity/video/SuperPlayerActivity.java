/*
 * Plays a single MP4 address, handed in through the launch bundle, in the player view held by the
 * view holder, and keeps that player in step with the activity lifecycle and screen rotation.
 * initDatas builds a playback model from the address stored by initIntentExtras. The pause, resume
 * and destroy callbacks all check the player mode first, so a player in float mode is neither
 * paused nor reset when the activity leaves the screen. Rotation toggles window fullscreen,
 * navigation bar visibility and the requested orientation together.
 */
package com.cydenex.wanwujie.bport.activity.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.wb.base.delegate.BaseActivityDelegateImpl;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.viewholder.SuperPlayerVH;
import com.yuanshenbin.basic.base.BaseActivity;
import com.yuanshenbin.basic.delegate.BaseActivityDelegate;

/** 腾讯播放器 */
public class SuperPlayerActivity extends BaseActivity<SuperPlayerVH> {
    /**
     * Bundle key the launcher must use for the video address; a missing key leaves the address
     * null.
     */
    public static final String RESULT_MP4_URL = "mp4_url";
    private String query_mp4_url;

    @Override
    protected int initLayoutId() {
        return R.layout.video_activity_super_player;
    }

    @Override
    protected BaseActivityDelegate initDelegate() {
        return new BaseActivityDelegateImpl(true);
    }

    @Override
    protected void initIntentExtras(Bundle bundle) {
        super.initIntentExtras(bundle);
        // getString yields null when the key is absent, and that null is later passed straight
        // into the model.
        query_mp4_url = bundle.getString(RESULT_MP4_URL);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        // The danmaku button in the fullscreen controller is hidden before playback starts.
        mVH.superVodPlayerView.mFullScreenPlayer.ll_superplayer_iv_danmuku.setVisibility(View.GONE);

        SuperPlayerModel model = new SuperPlayerModel();
        model.url = query_mp4_url;
        mVH.superVodPlayerView.playWithModel(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a paused player is resumed here; a player still in float mode (left playing by
        // onPause) is brought back into the window when the activity returns.
        if (mVH.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mVH.superVodPlayerView.onResume();
        }
        // This runs after the pause check, so a player that was paused and floating is both
        // resumed and docked back into the window.
        if (mVH.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
            mVH.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        }
        if (mVH.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // Since HONEYCOMB is API 11 and KITKAT is API 19, API 12 to 18 gets plain hide flags,
            // API 19 and above gets sticky immersive mode, and API 11 or lower gets no flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating player keeps playing while the activity is in the background; only other
        // modes are paused.
        if (mVH.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mVH.superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        mVH.superVodPlayerView.release();
        // release is called in every mode, but the reset is skipped when the player is floating.
        if (mVH.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mVH.superVodPlayerView.resetPlayer();
        }
    }

    /** 横竖屏切换处理 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (ImmersionBar.hasNavigationBar(this)) {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
            }
            // Requesting a fixed orientation pins the screen to landscape, so later sensor
            // rotations no longer change it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The status bar is laid out over ll_top_view with dark status icons.
            ImmersionBar.with(this)
                            .statusBarView(R.id.ll_top_view)
                            .navigationBarColor(R.color.base_common_bg)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
        } else {
            // Portrait reverses each landscape step: it clears fullscreen, shows the bars again
            // and pins portrait.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (ImmersionBar.hasNavigationBar(this)) {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
