/*
 * Drives the store's evaluation list, its detail screen and the full-screen image viewer against
 * the shared server state, signed in as 13800000001. Tests seed or read `server.state()` only
 * while holding a lock on it, because the app's requests reach the same state from other threads.
 * `openList` logs in, launches the list and waits for an expected row count. `pick` and `reply`
 * then act through the latest popup or dialog, so each must run after the view it clicks is on
 * screen. Assertions compare row counts, the views that show reply state, and the audit status and
 * reply text the server stored.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import backend.State;

/** Evaluations (filters, reply states, reply), evaluation detail and the image viewer, store S1001. */
public class ShopEvaluationTest extends AppTest {

    /** The server's evaluation message with this id. */
    private static State.Message message(String msgId) {
        // Holding the lock while streaming keeps a concurrent server write from changing the list
        // mid-search; `get()` throws NoSuchElementException when no message has this id.
        synchronized (server.state()) {
            return server.state().messages.stream().filter(m -> m.msgId.equals(msgId)).findFirst().get();
        }
    }

    /**
     * Blocks until the adapter holds exactly `rows` items, so the caller must know what the seed
     * yields: 4 under the default range in the later tests.
     */
    private ShopEvaluationListActivity openList(int rows) {
        loggedInAs("13800000001");
        ShopEvaluationListActivity list = launch(ShopEvaluationListActivity.class);
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Opens the filter popup of `checkBox`, waits for the option `tag` to render and taps it. It
     * then waits for `rows` items and checks that the check box now carries `tag` as its label.
     */
    private void pick(ShopEvaluationListActivity list, int checkBox, String tag, int rows) {
        list.findViewById(checkBox).performClick();
        // The app's click handler shows the popup, so it is read back from the shadow application
        // rather than from the activity's views.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        waitUntil(() -> findText(pop, tag) != null);
        findText(pop, tag).performClick();
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == rows);
        assertEquals(tag, ((CheckBox) list.findViewById(checkBox)).getText().toString());
    }

    /**
     * Types into the latest dialog and taps send, then returns at once without waiting for the
     * server, so the caller checks the hint, toast or visibility itself.
     */
    private static Dialog reply(View replyButton, String text) {
        replyButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reply_input)).setText(text);
        dialog.findViewById(R.id.tv_reply_send).performClick();
        return dialog;
    }

    @Test
    public void evaluationsFilterByStarsAndByDate() {
        // 17 two-star evaluations 50 days old, so that the default (last 90 days) fills two pages.
        synchronized (server.state()) {
            // The seed has four evaluations younger than 90 days, so the default range sees 17 + 4
            // = 21 rows: a first page of 20 and one more on page two.
            for (int i = 0; i < 17; i++) {
                State.Message m = new State.Message();
                m.msgId = "T30-" + i;
                m.owner = "S1001";
                m.type = "COMMENT";
                // 50 days back keeps these rows inside the default range and "全部", but outside
                // "近3天" and "近1个月".
                m.sendTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now().minusDays(50));
                m.extendBizInfo = new JsonObject();
                m.extendBizInfo.addProperty("starCount", "2");
                server.state().messages.add(m);
            }
        }
        // openList waits only for page one; onLoadMore is called directly to fetch page two.
        ShopEvaluationListActivity list = openList(20);
        list.onLoadMore(list.refreshLayout);
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 21);
        // A filter reloads from the first page, in place of the rows shown. The seed's evaluations
        // are 1 (5 stars), 10 (4), 20 (3), 45 (1) and 120 (5) days old.
        pick(list, R.id.cbDate, "全部", 20);
        // Only the 1-day-old evaluation falls within 3 days.
        pick(list, R.id.cbDate, "近3天", 1);
        // Within a month are the ones 1, 10 and 20 days old; the 50-day-old seeded rows drop out.
        pick(list, R.id.cbDate, "近1个月", 3);
        // Only the 10-day-old evaluation has 4 stars, so one row remains.
        pick(list, R.id.cbStar, "4星", 1);
    }

    @Test
    public void rowsShowTheReplyStateAndAReplyFromTheListGoesToReview() {
        // The 120-day-old evaluation is outside the default range, which leaves four rows.
        ShopEvaluationListActivity list = openList(4);
        // Row 1 already has a reply. Its text names the replier, and its reply button is
        // INVISIBLE, so it keeps its space without being shown.
        View replied = row(list.mRecyclerView, 1);
        assertEquals("回复者：悦享咖啡馆（滨江店）", text(replied, R.id.tv_remaining_or_reply));
        assertEquals(View.INVISIBLE, replied.findViewById(R.id.tv_reply).getVisibility());
        // Row 3's whole reply area is hidden.
        assertEquals(View.GONE, row(list.mRecyclerView, 3).findViewById(R.id.layout_reply).getVisibility());

        // Row 2 still accepts a reply and shows how many days remain to send one.
        View rejected = row(list.mRecyclerView, 2);
        assertEquals("还有10天可回复", text(rejected, R.id.tv_remaining_or_reply));
        // A single space counts as empty: the app warns and keeps the dialog open.
        Dialog dialog = reply(rejected.findViewById(R.id.tv_reply), " ");
        // The hint addresses the evaluator by nickname.
        assertEquals("回复 @周末探店", ((EditText) dialog.findViewById(R.id.et_reply_input)).getHint().toString());
        waitForToast("请输入回复内容");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_reply_input)).setText("已改进甜度，欢迎再来");
        dialog.findViewById(R.id.tv_reply_send).performClick();
        // After a real reply the dialog closes, and the row's reply area hides while the reply
        // waits for review.
        waitForToast("内容审核中");
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, row(list.mRecyclerView, 2).findViewById(R.id.layout_reply).getVisibility());
        // The server stores the reply under its message id and sets the message's audit status to
        // the code checked here.
        synchronized (server.state()) {
            assertEquals("FH0019.01", message("M303").merchantReplyAuditStatus);
            assertEquals("已改进甜度，欢迎再来", server.state().replies.stream()
                    .filter(r -> "M303".equals(r.messageId)).findFirst().get().content);
        }
    }

    @Test
    public void aReplyFromTheDetailGoesToReviewAndUpdatesTheList() {
        ShopEvaluationListActivity list = openList(4);
        // Row 0 is evaluation M301; `follow` starts the detail from the intent the list recorded.
        row(list.mRecyclerView, 0).performClick();
        ShopEvaluationDetailActivity detail = follow(ShopEvaluationDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("咖啡很香，环境安静，适合办公。", text(detail.getWindow().getDecorView(), R.id.tv_comment_content));
        Dialog dialog = reply(detail.findViewById(R.id.tv_reply), "谢谢喜欢，欢迎常来");
        assertEquals("回复 @爱喝咖啡的猫", ((EditText) dialog.findViewById(R.id.et_reply_input)).getHint().toString());
        waitForToast("内容审核中");
        assertFalse(dialog.isShowing());
        // The detail hides its own reply area once the reply is sent.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_reply).getVisibility());
        synchronized (server.state()) {
            assertEquals("FH0019.01", message("M301").merchantReplyAuditStatus);
        }
        // The list hears of it ("replyData") and shows the row in review.
        assertEquals(View.GONE, row(list.mRecyclerView, 0).findViewById(R.id.layout_reply).getVisibility());
        // A second tap on the row's reply button is turned away with a toast saying the reply is
        // under review.
        row(list.mRecyclerView, 0).findViewById(R.id.tv_reply).performClick();
        waitForToast("回复正在审核中");
    }

    @Test
    public void detailMediaOpenThePlayerAndTheFullScreenViewer() {
        ShopEvaluationListActivity list = openList(4);
        row(list.mRecyclerView, 0).performClick();
        ShopEvaluationDetailActivity detail = follow(ShopEvaluationDetailActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView media = detail.findViewById(R.id.recyclerView);
        // Media item 0 is a video; tapping it starts a player and passes the server's mp4 URL as
        // "mp4_url".
        row(media, 0).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(server.baseUrl() + "vod/seed-101.mp4", player.getStringExtra("mp4_url"));
        // Item 2 is an image. The viewer receives every image URL in order as "image_urls": two
        // here, and the tapped one is the second.
        row(media, 2).performClick();
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(Arrays.asList(server.baseUrl() + "files/cover.jpg", server.baseUrl() + "files/logo.png"),
                images.getStringArrayListExtra("image_urls"));

        FullScreenDisplayActivity viewer = follow(FullScreenDisplayActivity.class, images);
        // The viewer opens on the tapped image, so its counter reads "2/2"; moving the pager to
        // index 0 changes it to "1/2".
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_point));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        pager.setCurrentItem(0, false);
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tv_point));
        // The page must be laid out before it can take touches.
        waitUntil(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        View page = pager.getChildAt(0);
        // A down and an up at the same point, 50 ms apart, form a tap, and the tap closes the
        // viewer.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        waitUntil(viewer::isFinishing);
    }
}
