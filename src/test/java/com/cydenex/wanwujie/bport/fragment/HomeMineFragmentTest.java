/*
 * Tests the 我的 tab that mineTab builds for an account. One test reads the header name and counts,
 * changes the account on the server, then posts REFRESH_USER_INFO on the event bus and waits for
 * the new name. The other clicks each entry in turn and waits for the activity it starts, so each
 * click's intent is consumed before the next.
 */
package com.cydenex.wanwujie.bport.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.FansListActivity;
import com.cydenex.wanwujie.bport.activity.PersonalInfoActivity;
import com.cydenex.wanwujie.bport.activity.PriseListActivity;
import com.cydenex.wanwujie.bport.activity.PublishVideoListActivity;
import com.cydenex.wanwujie.bport.activity.SetActivity;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.wb.base.enums.RefreshEvent;

import org.junit.Test;

import function.base.event.BusProvider;

/** The 我的 tab shows the account and its counts, reloads on REFRESH_USER_INFO and opens its six entries. */
public class HomeMineFragmentTest extends AppTest {

    @Test
    public void showsTheAccountAndItsCountsAndReloadsOnRefresh() {
        // The phone line shows the role text "店长", not a number.
        View tab = mineTab("13800000001").requireView();
        assertEquals("悦享店长", text(tab, R.id.tv_nickname));
        assertEquals("店长", text(tab, R.id.tv_user_phone));
        // the seed: A01 published V101-V104, S1001 has 5 fans, V101 and V102 have 4 likes
        assertEquals("4", text(tab, R.id.tv_video_num));
        assertEquals("5", text(tab, R.id.tv_fans_num));
        assertEquals("4", text(tab, R.id.tv_prise_num));

        synchronized (server.state()) {
            // The name changes only on the server; the view changes only after the bus event makes
            // the tab reload.
            account("13800000001").nickName = "悦享店长A";
        }
        BusProvider.getInstance().post(RefreshEvent.REFRESH_USER_INFO);
        waitUntil(() -> "悦享店长A".equals(text(tab, R.id.tv_nickname)));
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeMineFragment mine = mineTab("13800000001");
        // The two arrays pair by index: the i-th entry must open the i-th screen.
        int[] entries = {R.id.layout_info, R.id.layout_setting, R.id.layout_video, R.id.layout_fans, R.id.layout_prise};
        Class<?>[] screens = {PersonalInfoActivity.class, SetActivity.class, PublishVideoListActivity.class,
                FansListActivity.class, PriseListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(mine.requireView().findViewById(entries[i]));
            assertEquals(screens[i].getName(), waitForNextActivity(mine.requireActivity()).getComponent().getClassName());
        }
        // The invite entry opens a web page, so its "url" extra is checked as well.
        click(mine.requireView().findViewById(R.id.layout_invite));
        Intent invite = waitForNextActivity(mine.requireActivity());
        assertEquals(WebViewNoTitleBarActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(server.baseUrl() + "my-invite", invite.getStringExtra("url"));
    }
}
