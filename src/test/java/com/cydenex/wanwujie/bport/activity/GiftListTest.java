/*
 * Checks how the gift list splits one store's gifts over its three tabs: unbound, bound to
 * circles, and expired. It also covers the row details that expand, the circles a bound gift
 * opens, and the list's "+". Rows are found by gift name on the page and read through the shared
 * test helpers.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The gift-pack list and its three tabs, the circles a gift is bound to. */
public class GiftListTest extends AppTest {

    @Test
    public void tabsSortTheStoresGiftsAndBoundOnesOpenTheirCircles() {
        loggedInAs("13800000001");
        ToShopGiftListActivity list = launch(ToShopGiftListActivity.class);
        View page = list.findViewById(android.R.id.content);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals("未绑定商圈|已绑定商圈|已失效", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());

        View unbound = row(page, "甜品尝鲜礼包");
        // The unbound tab holds only the rejected seed gift.
        assertEquals(1, ((RecyclerView) unbound.getParent()).getAdapter().getItemCount());
        assertEquals("审核拒绝", text(unbound, R.id.tv_status));
        // A rejected gift can be edited, and its details stay collapsed until tv_expand is tapped.
        assertTrue(unbound.findViewById(R.id.img_edit).isShown());
        assertFalse(unbound.findViewById(R.id.layout_isExpand).isShown());
        unbound.findViewById(R.id.tv_expand).performClick();
        assertEquals("每位顾客每天可享受1次到店礼包福利", text(unbound, R.id.tv_frequency));
        assertEquals("礼包市场总价值约750.00元，现在免费送！！！", text(unbound, R.id.tv_price));

        tabs.getTabAt(1).select();
        View bound = row(page, "咖啡品鉴礼包");
        // A bound gift's row counts its circles, and tapping that count opens the circle list for
        // that gift.
        assertEquals("绑定2个商圈", text(bound, R.id.tv_bind_num));
        bound.findViewById(R.id.tv_expand).performClick();
        assertEquals("礼包限制条件：仅限会员", text(bound, R.id.tv_limit));
        assertEquals("每位顾客每周可享受2次到店礼包福利", text(bound, R.id.tv_frequency));
        bound.findViewById(R.id.tv_bind_num).performClick();
        GiftBindBusinessCircleListActivity circles = follow(GiftBindBusinessCircleListActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("咖啡品鉴礼包", text(circles.findViewById(android.R.id.content), R.id.tv_gift_name));
        RecyclerView names = circles.findViewById(R.id.recyclerView);
        row(names, "星光大道商圈");
        assertEquals(2, names.getAdapter().getItemCount());
        findText(names, "滨江天街商圈").performClick();
        // Tapping a circle opens the web page for that circle, with its districtId in the url.
        assertTrue(shadowOf(circles).getNextStartedActivity().getStringExtra("url").endsWith("business-circle-detail?districtId=D3001"));

        tabs.getTabAt(2).select();
        View expired = row(page, "夏日冰饮礼包");
        assertEquals("已失效", text(expired, R.id.tv_status));
        // Expired gifts can't be edited.
        assertFalse(expired.findViewById(R.id.img_edit).isShown());
        // The seeded gift with this name appears on none of the tabs.
        assertNull(findText(page, "鲜果杯礼包"));

        // below 4 gifts the "+" opens an empty form
        click(list.findViewById(R.id.right_img));
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateShopGiftActivity.class.getName(), create.getComponent().getClassName());
        // The form is opened with no packBean, so it starts empty in create mode.
        assertNull(create.getSerializableExtra("packBean"));
    }
}
