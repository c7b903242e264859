/*
 * The first test adds 20 followers to store S1002, numbered 1 to 20 in name, id and creation
 * second. It opens that account's fans list, whose first page holds 20 rows: the seeded fan 爱喝咖啡的猫
 * and the added fans down to 粉丝2. Pulling up loads the one row left, 粉丝1. The second test checks
 * that the likes list marks fans with an end drawable and strangers without one. Tapping a row
 * opens the video player on that row's MP4.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

import backend.State;

/** The fans list pages through the followers, the likes list marks fans and a row plays its video. */
public class FansAndLikesTest extends AppTest {

    @Test
    public void fansPageThroughTheList() {
        synchronized (server.state()) {
            for (int i = 1; i <= 20; i++) {
                State.Fan f = new State.Fan();
                f.owner = "S1002";
                f.followerId = "T" + i;
                f.userName = "粉丝" + i;
                f.avatar = "";
                // The seconds field is i zero-padded to two digits, so i = 3 gives "03" and each
                // fan has a distinct time.
                f.createTime = String.format("2020-01-01 00:00:%02d", i);
                server.state().fans.add(f);
            }
        }
        FansListActivity fans = open(mineTab("13800000008"), R.id.layout_fans, FansListActivity.class);
        RecyclerView list = fans.mRecyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && findText(list, "爱喝咖啡的猫") != null);
        // RecyclerView only lays out rows near the viewport, so the list is scrolled before
        // findText can see the last row.
        list.scrollToPosition(19);
        waitUntil(() -> findText(list, "粉丝2") != null);
        pullUp(fans.refreshLayout);
        // The pull-up appends exactly one row, making 21.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        waitUntil(() -> findText(list, "粉丝1") != null);
    }

    @Test
    public void likesMarkFansAndARowPlaysItsVideo() {
        PriseListActivity likes = open(mineTab("13800000001"), R.id.layout_prise, PriseListActivity.class);
        RecyclerView list = likes.mRecyclerView;
        waitUntil(() -> findText(list, "吃货日记") != null);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView stranger = findText(list, "吃货日记");
        // Index 2 of getCompoundDrawables is the right-hand drawable; it is absent for a liker who
        // is not a fan and present for one who is.
        assertNull(stranger.getCompoundDrawables()[2]);
        assertNotNull(findText(list, "甜品控小鹿").getCompoundDrawables()[2]);

        list.findContainingItemView(stranger).performClick();
        Intent play = waitForNextActivity(likes);
        assertEquals("com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity", play.getComponent().getClassName());
        // The player is given the row's MP4 address on the fake server.
        assertEquals(server.baseUrl() + "vod/seed-101.mp4", play.getStringExtra("mp4_url"));
    }
}
