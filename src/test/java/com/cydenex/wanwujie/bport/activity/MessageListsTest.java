/*
 * Checks the two message screens of store S1001 against the test backend. The system list is
 * paged, so the backend is seeded with extra messages before launch, the first page is checked,
 * and then onLoadMore pulls the rest. The follow/collect list is checked row by row, with rows
 * found by their action text.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

import backend.State;

/** System messages (paged) and follow/collect messages of store S1001. */
public class MessageListsTest extends AppTest {

    @Test
    public void systemMessagesShowNewestFirstAndLoadTheNextPage() {
        loggedInAs("13800000001");
        synchronized (server.state()) {
            // Adds 22 SYS messages with send times 00:00:10 to 00:00:31 on a year-2000 date;
            // together with the seed data they overflow the first page.
            for (int i = 0; i < 22; i++) {
                State.Message m = new State.Message();
                m.msgId = "T28-" + i;
                m.owner = "S1001";
                m.type = "SYS";
                m.title = "分页消息" + i;
                m.sendTime = "2000-01-01 00:00:" + (10 + i);
                server.state().messages.add(m);
            }
        }
        SystemMessageListActivity list = launch(SystemMessageListActivity.class);
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 20);
        View first = row(list.mRecyclerView, 0);
        // The top row is a seeded message rather than one of the year-2000 ones, which only holds
        // if the list is ordered newest first.
        assertEquals("礼包审核结果", text(first, R.id.tv_title));
        assertEquals("您的到店礼包「甜品尝鲜礼包」未通过审核：礼包描述不够具体，请补充规格。", text(first, R.id.tv_content));
        // 19 characters is the length of "yyyy-MM-dd HH:mm:ss", for example "2000-01-01 00:00:10".
        assertEquals(19, text(first, R.id.tv_time).length());
        list.onLoadMore(list.refreshLayout);
        // 20 rows plus the 5 that the next page brings make 25.
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 25);
    }

    @Test
    public void followCollectRowsShowEachKindOfAction() {
        loggedInAs("13800000001");
        AttentionCollectListActivity list = launch(AttentionCollectListActivity.class);
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 3);
        View root = list.getWindow().getDecorView();
        View liked = row(root, "点赞了视频");
        assertEquals("吃货日记", text(liked, R.id.tv_name));
        assertEquals(View.VISIBLE, liked.findViewById(R.id.img_cover).getVisibility());
        assertNotNull(findText(root, "关注了商圈"));
        assertNotNull(findText(root, "滨江天街商圈"));
        View collected = row(root, "收藏了门店");
        // A collected store row keeps the right-hand layout's space but hides it with INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, collected.findViewById(R.id.layout_right).getVisibility());
    }
}
