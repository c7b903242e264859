/*
 * Opens MainActivity, switches to the message tab and checks the three unread badges and the
 * screen each entry starts. The controller is kept so the activity can be paused and resumed,
 * which stands for coming back from the system message list.
 */
package com.cydenex.wanwujie.bport.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.AttentionCollectListActivity;
import com.cydenex.wanwujie.bport.activity.MainActivity;
import com.cydenex.wanwujie.bport.activity.ShopEvaluationListActivity;
import com.cydenex.wanwujie.bport.activity.SystemMessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 消息 tab: the unread counts of the three message lists, each entry opening its list. */
public class HomeMessageFragmentTest extends AppTest {

    @Test
    public void messageTabShowsUnreadCountsAndOpensEachList() {
        loggedInAs("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_message).performClick();
        // The tab's views are built after the click, so the wait covers the badge's creation as
        // well as its display.
        waitUntil(() -> main.findViewById(R.id.tv_sys_unread) != null && main.findViewById(R.id.tv_sys_unread).isShown());
        TextView sys = main.findViewById(R.id.tv_sys_unread);
        // The seed has two unread messages of each kind.
        assertEquals("2", sys.getText().toString());
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_comment_unread));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_follow_unread));

        main.findViewById(R.id.layout_system_message).performClick();
        SystemMessageListActivity list = follow(SystemMessageListActivity.class, shadowOf(main).getNextStartedActivity());
        // The system list shows three messages.
        waitUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 3);
        // Back on the tab, the messages just listed are read.
        controller.pause().resume();
        // Only the system badge hides; the comment badge stays, because only system messages were
        // listed.
        waitUntil(() -> !sys.isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_comment_unread).getVisibility());

        main.findViewById(R.id.layout_shop_evaluation).performClick();
        // Each entry only starts its list; the started intent is checked by class name.
        assertEquals(ShopEvaluationListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.layout_attention_collect).performClick();
        assertEquals(AttentionCollectListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
