package com.cydenex.wanwujie.bport.activity;

import static com.cydenex.wanwujie.bport.fragment.HomeShopFragmentTest.open;
import static com.cydenex.wanwujie.bport.fragment.HomeShopFragmentTest.storeTab;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

/** J11 the employee list of the store (or brand), page by page. */
public class StoreEmployeeListTest extends AppTest {

    private static String name(RecyclerView list, int row) {
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void storeEmployeesLoadPageByPage() {
        loggedInAs("13800000008");
        StoreEmployeeListActivity employees = follow(StoreEmployeeListActivity.class, open(storeTab("鲜果工坊（西湖店）"), "员工管理"));
        RecyclerView list = employees.findViewById(R.id.base_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("周敏", name(list, 0));

        list.scrollToPosition(19);
        waitUntil(() -> !list.canScrollVertically(1));
        // pulls the list up past its end
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 380, 300, 100, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            employees.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("孔敏", name(list, 21));
    }

    @Test
    public void companyAccountListsTheBrandsEmployees() {
        loggedInAs("13800000004");
        RecyclerView list = launch(StoreEmployeeListActivity.class).findViewById(R.id.base_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李强", name(list, 0));
    }
}
