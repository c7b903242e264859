/*
 * Drives SuperPlayerActivity through its lifecycle with an ActivityController and reads the
 * SuperPlayerView state after each step. The order matters. The player starts PLAYING from the
 * mp4_url extra and follows pause and resume. In float mode it ignores pause and returns to window
 * mode on resume. Landscape and portrait configuration changes toggle FLAG_FULLSCREEN and the
 * requested orientation, and destroy ends the player.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The video player: plays the mp4_url it is given, pauses with the screen, rotates to full screen. */
public class PlayerTest extends AppTest {

    @Test
    public void playsTheUrlPausesWithTheScreenAndRotatesToFullScreen() {
        Intent intent = new Intent(app, SuperPlayerActivity.class).putExtra("mp4_url", server.baseUrl() + "vod/seed-101.mp4");
        // setup() runs create, start and resume, so the player is expected to be playing already
        // when the next line checks it.
        ActivityController<SuperPlayerActivity> controller = Robolectric.buildActivity(SuperPlayerActivity.class, intent).setup();
        SuperPlayerActivity screen = controller.get();
        SuperPlayerView player = screen.findViewById(R.id.superVodPlayerView);
        assertEquals(PlayerState.PLAYING, player.getPlayerState());
        // The danmaku button in the full-screen controls stays hidden.
        assertEquals(View.GONE, player.mFullScreenPlayer.ll_superplayer_iv_danmuku.getVisibility());
        controller.pause();
        assertEquals(PlayerState.PAUSE, player.getPlayerState());
        controller.resume();
        assertEquals(PlayerState.PLAYING, player.getPlayerState());
        // a float player keeps playing while the screen is paused and comes back into the window
        player.switchPlayMode(PlayerMode.FLOAT);
        controller.pause();
        assertEquals(PlayerState.PLAYING, player.getPlayerState());
        controller.resume();
        assertEquals(PlayerMode.WINDOW, player.getPlayerMode());

        // A copy of the current configuration with only the orientation changed, reused for both
        // rotations.
        Configuration config = new Configuration(screen.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        // Masks FLAG_FULLSCREEN, so 0 means that portrait cleared the flag.
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

        controller.pause().stop().destroy();
        // Only destroy, after pause and stop, moves the player to END.
        assertEquals(PlayerState.END, player.getPlayerState());
    }
}
