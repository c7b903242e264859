/*
 * Checks the merchant's published-video list against the test backend. The tall w360dp-h1400dp
 * screen keeps every row attached, because titles and row lookups only see child views. A video
 * published through the API before the screen opens becomes the newest row. It is used to check
 * both sort orders and is then removed by swipe-to-delete, while the seeded rows supply the state
 * labels, the play count and the play intent.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.bean.PublishVideoListBean;
import com.cydenex.wanwujie.bport.fragment.HomeMineFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My published videos: both sort orders, the state labels, delete by swipe, play a row. */
@Config(qualifiers = "w360dp-h1400dp")
public class PublishVideoListTest extends AppTest {

    /**
     * Reads the titles of attached child views in layout order, so it reflects the on-screen sort
     * and not the adapter's data.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Fakes a left drag on a swipe row: down 10 px from the right edge, seven moves from width-40
     * to width-400 in 60 px steps, then up at width-400. It then runs the main looper 300 ms so
     * the row can settle open.
     */
    static void swipeLeft(ViewGroup row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int x = row.getWidth() - 40; x >= row.getWidth() - 400; x -= 60) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getWidth() - 400, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void sortsBothWaysDeletesBySwipeAndPlaysARow() {
        HomeMineFragment mine = mineTab("13800000001");
        // Published with an empty cover before the screen opens, so this row is the newest and is
        // the one deleted later.
        post("merchant-app/video/publishVideo", app.getAppPref().getUserTokenV1(),
                "{\"storeId\":\"S1001\",\"userType\":\"3\",\"cover\":\"\",\"playUrl\":\"" + server.baseUrl()
                        + "vod/seed-101.mp4\",\"content\":\"待删除的视频\",\"longitude\":\"120.2\",\"latitude\":\"30.2\"}");
        PublishVideoListActivity screen = open(mine, R.id.layout_video, PublishVideoListActivity.class);
        RecyclerView list = screen.findViewById(R.id.base_recycle_view);
        // Waits for the 4 seeded rows plus the one just published.
        waitUntil(() -> list.getChildCount() >= 5);
        List<String> desc = titles(list);
        assertEquals("待删除的视频", desc.get(0));
        assertEquals(List.of("咖啡师的一天", "周末优惠活动预告", "店内新品：海盐焦糖拿铁", "手冲咖啡的正确打开方式"),
                desc.subList(desc.size() - 4, desc.size()));
        assertEquals("审核中", text(row(list, "咖啡师的一天"), R.id.tv_state));
        assertEquals("审核拒绝", text(row(list, "周末优惠活动预告"), R.id.tv_state));
        assertEquals("被下架", text(row(list, "店内新品：海盐焦糖拿铁"), R.id.tv_state));
        View v101 = row(list, "手冲咖啡的正确打开方式");
        assertEquals("", text(v101, R.id.tv_state));
        // A play count of twelve thousand or so is shown in units of 万 with one decimal, as
        // "1.2w".
        assertEquals("1.2w", text(v101, R.id.tv_play_num));

        TextView sort = screen.findViewById(R.id.tv_sort);
        // Each tap flips the order and its label; a single tap shows oldest first.
        sort.performClick();
        assertEquals("发布时间由远到近", sort.getText().toString());
        waitUntil(() -> "手冲咖啡的正确打开方式".equals(titles(list).get(0)));
        assertEquals("待删除的视频", titles(list).get(list.getChildCount() - 1));
        sort.performClick();
        assertEquals("发布时间由近到远", sort.getText().toString());
        waitUntil(() -> "待删除的视频".equals(titles(list).get(0)));

        // a tap on a row plays its video
        v101 = row(list, "手冲咖啡的正确打开方式");
        v101.findViewById(R.id.content).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuperPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "vod/seed-101.mp4", play.getStringExtra("mp4_url"));

        // swiping a row left shows 删除, which deletes it on the server
        ViewGroup doomed = (ViewGroup) row(list, "待删除的视频");
        swipeLeft(doomed);
        View delete = doomed.findViewById(R.id.right);
        // Fully open means the row is scrolled by exactly the width of the delete button.
        assertEquals(delete.getWidth(), doomed.getScrollX());
        delete.performClick();
        waitForToast("删除成功");
        waitUntil(() -> !titles(list).contains("待删除的视频"));
        synchronized (server.state()) {
            // The check runs under the backend state's lock, as every other read of it here does.
            assertTrue(server.state().videos.stream().noneMatch(v -> "待删除的视频".equals(v.content)));
        }

        // a published video without heat data, bound into a recycled row, shows zero counts and no label
        PublishVideoListBean.ListBean bare = new PublishVideoListBean.ListBean();
        // Status "2" with no heat data: binding a bare bean into a row that already showed a label
        // and counts must reset both.
        bare.status = "2";
        View recycled = row(list, "店内新品：海盐焦糖拿铁");
        screen.BindViewHolder(list.getChildViewHolder(recycled), 0, 0, bare);
        assertEquals("0", text(recycled, R.id.tv_play_num));
        assertEquals("", text(recycled, R.id.tv_state));
    }
}
