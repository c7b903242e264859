/*
 * Checks the employee list in two ways: as one account opens it through the store tab, and as a
 * second account launches it directly. Names are read from rows of its recycler view. A page holds
 * 20 rows, and a pull-up at the end of the list loads the rest.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

/** The employee list of the store (or brand), page by page. */
public class StoreEmployeeListTest extends AppTest {

    @Test
    public void storeEmployeesLoadPageByPage() {
        loggedInAs("13800000008");
        StoreEmployeeListActivity employees = follow(StoreEmployeeListActivity.class, open(storeTab("鲜果工坊（西湖店）"), "员工管理"));
        RecyclerView list = employees.findViewById(R.id.base_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("周敏", text(row(list, 0), R.id.tv_name));

        // The pull-up only loads more once the list is at its end, so the test waits until no
        // further downward scroll is possible.
        list.scrollToPosition(19);
        waitUntil(() -> !list.canScrollVertically(1));
        pullUp(employees.findViewById(R.id.refreshLayout));
        // The second page adds two employees: 20 + 2 = 22.
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("孔敏", text(row(list, 21), R.id.tv_name));
    }

    @Test
    public void companyAccountListsTheBrandsEmployees() {
        loggedInAs("13800000004");
        RecyclerView list = launch(StoreEmployeeListActivity.class).findViewById(R.id.base_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李强", text(row(list, 0), R.id.tv_name));
    }
}
