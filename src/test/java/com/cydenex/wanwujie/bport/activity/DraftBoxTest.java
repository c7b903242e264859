/*
 * Drafts live in Reservoir under one key shared by image and video drafts, and drafts() reads that
 * list back. The main test seeds an image draft directly. It then records and uploads a video with
 * PublishVideoTest's helpers and saves it as a draft. The dynamic screen's counter and the draft
 * box are checked next, and the draft is reopened and saved again. Deleting it from the box must
 * leave the seeded image draft in the cache. A second test covers Back with only a title, and
 * saving from an empty screen.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anupcowkur.reservoir.Reservoir;
import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.bean.ImageVideoDetailBean;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The local draft box: a draft saved from the publish screen is listed, reopens and is deleted. */
public class DraftBoxTest extends AppTest {

    @After
    public void noRecording() {
        // Clears this system property after each test so it does not carry into later tests in the
        // same JVM.
        System.clearProperty("bport.record.video");
    }

    /** The drafts Reservoir holds, or null when none was ever saved. */
    static List<ImageVideoDetailBean> drafts() {
        try {
            // Checking contains first lets a null result mean no draft was ever saved, which is
            // different from an empty list.
            return Reservoir.contains("draft_box_cache_key_")
                    ? Reservoir.get("draft_box_cache_key_", new TypeToken<List<ImageVideoDetailBean>>() {}.getType()) : null;
        } catch (IOException e) {
            // An I/O failure reading the cache fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void draftFromThePublishScreenIsListedReopenedAndDeleted() throws IOException {
        loggedInAs("13800000008");
        // an image draft shares the cache and must survive the video box's changes
        ImageVideoDetailBean image = new ImageVideoDetailBean();
        image.content = "图集草稿";
        image.isVideo = false;
        image.uniquelyIdentifies = "image1";
        List<ImageVideoDetailBean> cache = new ArrayList<>();
        cache.add(image);
        // Seeded straight into the cache, without the app, so the video screens must keep it
        // intact.
        Reservoir.put("draft_box_cache_key_", cache);

        PublishVideoTest.supplyRecording();
        DynamicActivity dynamic = follow(DynamicActivity.class, open(storeTab("鲜果工坊（西湖店）"), "门店动态"));
        PublishVideoActiviy publish = PublishVideoTest.publishFrom(dynamic);
        PublishVideoTest.recordAndUpload(publish);
        type(publish, R.id.video_title, "周末草稿");
        publish.findViewById(R.id.tv_save_draft_box).performClick();
        dialogButton("存草稿");
        waitForToast("草稿保存成功");
        assertTrue(publish.isFinishing());

        TextView draftRow = dynamic.findViewById(R.id.tv_video_draft_box);
        // The cache holds two drafts here, but the counter shows one, so it counts only video
        // drafts.
        assertEquals("本地草稿（1）", draftRow.getText().toString());
        draftRow.performClick();
        // Built through a controller so the box can be paused and resumed later.
        ActivityController<DraftBoxActivity> boxController = Robolectric.buildActivity(DraftBoxActivity.class,
                shadowOf(dynamic).getNextStartedActivity()).setup();
        DraftBoxActivity box = boxController.get();
        RecyclerView list = box.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "周末草稿"));

        // reopened, edited and saved again: the draft is replaced, not added
        list.getChildAt(0).performClick();
        PublishVideoActiviy reopened = follow(PublishVideoActiviy.class, shadowOf(box).getNextStartedActivity());
        EditText title = reopened.findViewById(R.id.video_title);
        assertEquals("周末草稿", title.getText().toString());
        // The play icon shows the draft reopened with its video, and no other screen is started on
        // reopening.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_paly).getVisibility());
        assertNull(shadowOf(reopened).getNextStartedActivity());
        title.setText("周日草稿");
        reopened.findViewById(R.id.tv_save_draft_box).performClick();
        dialogButton("存草稿");
        assertTrue(reopened.isFinishing());
        // Two entries, the image draft and the edited video draft, rather than three, so saving
        // again replaced the earlier video draft.
        assertEquals(2, drafts().size());
        assertEquals("本地草稿（1）", draftRow.getText().toString());

        // Pausing and resuming makes the box reload its list, and idling the main looper runs the
        // work that posts.
        boxController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "周日草稿"));
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // Cancelling the delete dialog keeps the row.
        dialogButton("取消");
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        dialogButton("删除");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, box.findViewById(R.id.layout_empty).getVisibility());
        List<ImageVideoDetailBean> left = drafts();
        assertEquals(1, left.size());
        // The draft left over is the seeded image draft.
        assertFalse(left.get(0).isVideo);
    }

    @Test
    public void backAsksToKeepADraftAndAnEmptyScreenHasNone() {
        loggedInAs("13800000008");
        PublishVideoActiviy publish = launch(PublishVideoActiviy.class);
        type(publish, R.id.video_title, "没有视频的标题");
        // back with a title asks to keep a draft; 取消 leaves without one
        publish.onBackPressed();
        dialogButton("取消");
        assertTrue(publish.isFinishing());
        // Null, not an empty list: leaving with 取消 wrote nothing to the cache at all.
        assertNull(drafts());

        PublishVideoActiviy empty = launch(PublishVideoActiviy.class);
        // With nothing entered, saving a draft is refused with a toast.
        clickFor(empty.findViewById(R.id.tv_save_draft_box), "内容为空，草稿箱无法使用");
    }
}
