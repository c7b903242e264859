package com.cydenex.wanwujie.bport.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.FansListActivity;
import com.cydenex.wanwujie.bport.activity.PersonalInfoActivity;
import com.cydenex.wanwujie.bport.activity.PriseListActivity;
import com.cydenex.wanwujie.bport.activity.PublishVideoListActivity;
import com.cydenex.wanwujie.bport.activity.SetActivity;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.wb.base.enums.RefreshEvent;

import org.junit.Test;

import backend.State;
import function.base.event.BusProvider;

/** J23: the 我的 tab shows the account and its counts, reloads on REFRESH_USER_INFO and opens its six entries. */
public class HomeMineFragmentTest extends MineTabTest {

    @Test
    public void showsTheAccountAndItsCountsAndReloadsOnRefresh() {
        View tab = mineTab("13800000001").requireView();
        assertEquals("悦享店长", text(tab, R.id.tv_nickname));
        assertEquals("店长", text(tab, R.id.tv_user_phone));
        int videos = 0, fans = 0, likes = 0;
        State.Account account = account("13800000001");
        synchronized (server.state()) {
            State st = server.state();
            for (State.Video v : st.videos) {
                if ("A01".equals(v.userId)) {
                    videos++;
                    for (State.Praise p : st.praises) likes += v.id.equals(p.videoId) ? 1 : 0;
                }
            }
            for (State.Fan f : st.fans) fans += "S1001".equals(f.owner) ? 1 : 0;
        }
        assertEquals(String.valueOf(videos), text(tab, R.id.tv_video_num));
        assertEquals(String.valueOf(fans), text(tab, R.id.tv_fans_num));
        assertEquals(String.valueOf(likes), text(tab, R.id.tv_prise_num));

        synchronized (server.state()) {
            account.nickName = "悦享店长A";
        }
        try {
            BusProvider.getInstance().post(RefreshEvent.REFRESH_USER_INFO);
            waitUntil(() -> "悦享店长A".equals(text(tab, R.id.tv_nickname)));
        } finally {
            synchronized (server.state()) {
                account.nickName = "悦享店长";
            }
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeMineFragment mine = mineTab("13800000001");
        int[] entries = {R.id.layout_info, R.id.layout_setting, R.id.layout_video, R.id.layout_fans, R.id.layout_prise};
        Class<?>[] screens = {PersonalInfoActivity.class, SetActivity.class, PublishVideoListActivity.class,
                FansListActivity.class, PriseListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(mine.requireView().findViewById(entries[i]));
            assertEquals(screens[i].getName(), waitForNextActivity(main).getComponent().getClassName());
        }
        tap(mine.requireView().findViewById(R.id.layout_invite));
        Intent invite = waitForNextActivity(main);
        assertEquals(WebViewNoTitleBarActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(server.baseUrl() + "my-invite", invite.getStringExtra("url"));
    }
}
