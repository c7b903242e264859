package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.fragment.MineTabTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** J27: the fans list pages through the followers, the likes list marks fans and a row plays its video. */
public class FansAndLikesTest extends MineTabTest {

    @Test
    public void fansPageThroughTheList() {
        List<State.Fan> added = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            State.Fan f = new State.Fan();
            f.owner = "S1002";
            f.followerId = "T" + i;
            f.userName = "粉丝" + i;
            f.avatar = "";
            f.createTime = String.format("2020-01-01 00:00:%02d", i);
            added.add(f);
        }
        synchronized (server.state()) {
            server.state().fans.addAll(added);
        }
        try {
            FansListActivity fans = open(mineTab("13800000008"), R.id.layout_fans, FansListActivity.class);
            RecyclerView list = fans.mRecyclerView;
            waitUntil(() -> list.getAdapter().getItemCount() == 20 && findText(list, "爱喝咖啡的猫") != null);
            list.scrollToPosition(19);
            waitUntil(() -> findText(list, "粉丝2") != null);
            pullUp(fans.refreshLayout);
            waitUntil(() -> list.getAdapter().getItemCount() == 21);
            list.scrollToPosition(20);
            waitUntil(() -> findText(list, "粉丝1") != null);
        } finally {
            synchronized (server.state()) {
                server.state().fans.removeAll(added);
            }
        }
    }

    @Test
    public void likesMarkFansAndARowPlaysItsVideo() {
        PriseListActivity likes = open(mineTab("13800000001"), R.id.layout_prise, PriseListActivity.class);
        RecyclerView list = likes.mRecyclerView;
        waitUntil(() -> findText(list, "吃货日记") != null);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView stranger = findText(list, "吃货日记");
        assertNull(stranger.getCompoundDrawables()[2]);
        assertNotNull(findText(list, "甜品控小鹿").getCompoundDrawables()[2]);

        list.findContainingItemView(stranger).performClick();
        Intent play = waitForNextActivity(likes);
        assertEquals("com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity", play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "vod/seed-101.mp4", play.getStringExtra("mp4_url"));
    }

    /** Drags the list up past its end, as a finger asking for the next page. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
