/*
 * Edits the store's business hours as 13800000001 and checks both the screen's rules and what
 * reaches the server. A time is set by tapping a field, which shows an hour picker and a minute
 * picker in the activity, then setting both and confirming. `serverHours` reads store S1001's
 * stored periods under the state lock, in stored order, for comparison after save and delete.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Business hours: load, pick, add (at most 3), save, reopen and delete. */
public class StoreWorkTimeTest extends AppTest {

    /** A field of the row at this position, once the row is shown. */
    private static View field(Activity a, int row, int id) {
        return row((RecyclerView) a.findViewById(R.id.base_recycle_view), row).findViewById(id);
    }

    private static String text(Activity a, int row, int id) {
        return text(row((RecyclerView) a.findViewById(R.id.base_recycle_view), row), id);
    }

    /** Taps the field and sets the hour:minute picker to hh:mm, then confirms. */
    private static void pick(Activity a, int row, int id, int hh, int mm) {
        // The pickers are looked up through the activity, so tapping the field must have shown
        // them in the activity's own view tree.
        field(a, row, id).performClick();
        ((NumberPicker) a.findViewById(com.qcdl.foundation.R.id.hour)).setValue(hh);
        ((NumberPicker) a.findViewById(com.qcdl.foundation.R.id.min)).setValue(mm);
        a.findViewById(com.qcdl.foundation.R.id.txt_sure).performClick();
    }

    /**
     * Formats each period as "start-end", for example "09:00-12:00".
     */
    private static List<String> serverHours() {
        List<String> rows = new ArrayList<>();
        synchronized (server.state()) {
            for (State.BusinessHour h : server.state().businessHours) {
                if (h.storeId.equals("S1001")) rows.add(h.startBusinessHours + "-" + h.endBusinessHours);
            }
        }
        return rows;
    }

    @Test
    public void hoursLoadAddSaveComeBackAndDelete() {
        loggedInAs("13800000001");
        StoreWorkTimeActivity hours = follow(StoreWorkTimeActivity.class, open(storeTab("悦享咖啡馆（滨江店）"), "开业准备"));
        // The seed gives two periods, 09:00-12:00 and 13:30-21:00.
        assertEquals("09:00", text(hours, 0, R.id.edt_time_start));
        assertEquals("21:00", text(hours, 1, R.id.edt_time_end));

        // Adding appends an empty third row.
        hours.findViewById(R.id.tv_time_add).performClick();
        assertEquals("", text(hours, 2, R.id.edt_time_start));
        // A further add is refused while the new row has no start time.
        hours.findViewById(R.id.tv_time_add).performClick();
        waitForToast("请选择开始时间");
        pick(hours, 2, R.id.edt_time_start, 22, 0);
        // Saving is refused while that row has no end time.
        hours.findViewById(R.id.btn_ok).performClick();
        waitForToast("请选择结束时间");
        pick(hours, 2, R.id.edt_time_end, 23, 30);
        // Once three periods are filled, a fourth add is refused, because three is the limit.
        hours.findViewById(R.id.tv_time_add).performClick();
        waitForToast("已添加3个时间段");
        // A successful save closes the screen, and the server then holds the three periods in
        // order.
        hours.findViewById(R.id.btn_ok).performClick();
        waitForToast("添加成功");
        assertTrue(hours.isFinishing());
        assertEquals("[09:00-12:00, 13:30-21:00, 22:00-23:30]", serverHours().toString());

        // A fresh launch reloads the saved periods from the server.
        StoreWorkTimeActivity again = launch(StoreWorkTimeActivity.class);
        assertEquals("23:30", text(again, 2, R.id.edt_time_end));
        // The first row's delete button is INVISIBLE, so that period cannot be removed.
        assertEquals(View.INVISIBLE, field(again, 0, R.id.tv_time_delete).getVisibility());
        // Deleting row 2 asks for confirmation, then removes the period from both the list and the
        // server.
        field(again, 2, R.id.tv_time_delete).performClick();
        dialogButton("删除");
        waitForToast("删除成功");
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.base_recycle_view)).getAdapter().getItemCount());
        assertEquals("[09:00-12:00, 13:30-21:00]", serverHours().toString());
    }

    @Test
    public void startMustStayBeforeEnd() {
        loggedInAs("13800000001");
        StoreWorkTimeActivity hours = launch(StoreWorkTimeActivity.class);
        // A start of 12:00 equals row 0's end, so it is refused and 09:00 stays: the start must be
        // strictly earlier.
        pick(hours, 0, R.id.edt_time_start, 12, 0);
        waitForToast("开始时间要小于结束时间");
        assertEquals("09:00", text(hours, 0, R.id.edt_time_start));
        // An end of 09:00 equals the start and is refused; 09:01, one minute later, is accepted.
        pick(hours, 0, R.id.edt_time_end, 9, 0);
        waitForToast("结束时间要大于开始时间");
        assertEquals("12:00", text(hours, 0, R.id.edt_time_end));
        pick(hours, 0, R.id.edt_time_end, 9, 1);
        assertEquals("09:01", text(hours, 0, R.id.edt_time_end));
    }
}
