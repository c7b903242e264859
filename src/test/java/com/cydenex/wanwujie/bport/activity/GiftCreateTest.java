/*
 * Drives the gift-pack form from a hub screen or a list through to a stored gift. Each test logs
 * in, opens screens with Robolectric, fills fields with the shared helpers, and reads the result
 * from the screens and from the in-process server's state. The form checks its fields in a fixed
 * order: name and content, then frequency, then start date, then end date. Its total is recomputed
 * from price, frequency and date span. A save goes through the preview screen and leaves the gift
 * waiting for audit.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.LocalDate;

import backend.State;
import com.google.gson.Gson;

/** Creating and editing a gift pack: the form's checks, pickers and live total, the preview and the save. */
public class GiftCreateTest extends AppTest {

    /**
     * Taken once when the class loads, so every date a test picks and every expected date string
     * come from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** The gift as the server keeps it. */
    private static State.Gift gift(String name) {
        // Holds the state object's lock while scanning the server's gift list. Returns null when
        // no gift has that name.
        synchronized (server.state()) {
            return server.state().gifts.stream().filter(g -> name.equals(g.giftName)).findFirst().orElse(null);
        }
    }

    /** Picks period (0 每天, 1 每周, 2 每月) and times on the frequency wheels and confirms. */
    private static void pickFrequency(Activity form, int period, int times) {
        click(form.findViewById(R.id.tv_frequency));
        ((NumberPicker) form.findViewById(R.id.options1)).setValue(period);
        ((NumberPicker) form.findViewById(R.id.options2)).setValue(times - 1);
        // The pick only reaches the form through the confirm button; setting the wheels alone does
        // not update the form.
        form.findViewById(R.id.txt_sure).performClick();
    }

    /** Opens the date picker of the field and turns it to the day (clamped to its range); returns its confirm button. */
    private static View dateWheels(Activity form, int field, LocalDate day) {
        click(form.findViewById(field));
        ((NumberPicker) form.findViewById(R.id.year)).setValue(day.getYear());
        ((NumberPicker) form.findViewById(R.id.month)).setValue(day.getMonthValue() - 1);
        ((NumberPicker) form.findViewById(R.id.day)).setValue(day.getDayOfMonth());
        // The button is returned unclicked so callers can decide whether to confirm the pick or
        // expect it to be refused.
        return form.findViewById(R.id.txt_sure);
    }

    private static void pickDate(Activity form, int field, LocalDate day) {
        dateWheels(form, field, day).performClick();
    }

    @Test
    public void newGiftGoesThroughChecksAndPreviewThenWaitsForAudit() {
        loggedInAs("13800000001");
        ActivityController<BusinessCircleGiftPacksActivity> hubRun = Robolectric.buildActivity(BusinessCircleGiftPacksActivity.class).setup();
        BusinessCircleGiftPacksActivity hub = hubRun.get();
        View hubView = hub.findViewById(android.R.id.content);
        // The seeded store starts with two gifts, so the count must load before the create entry
        // is used.
        waitUntil(() -> "共2个".equals(text(hubView, R.id.tv_gift_num)));
        click(hub.findViewById(R.id.layout_create_gift));
        CreateShopGiftActivity form = follow(CreateShopGiftActivity.class, shadowOf(hub).getNextStartedActivity());
        View page = form.findViewById(android.R.id.content);
        assertEquals("创建到店礼包", text(form.getWindow().getDecorView(), R.id.center_title));

        // An empty form is refused, and its first required field gets the red error border.
        click(form.findViewById(R.id.btn_preview));
        waitForToast("请填写必填项");
        assertEquals(R.drawable.shape_d66c72_4dp, shadowOf(form.findViewById(R.id.layout_gift_name).getBackground()).getCreatedFromResId());
        // Dates can't be picked before a frequency is set.
        click(form.findViewById(R.id.tv_start_time));
        waitForToast("请选择频次");
        type(form, R.id.et_gift_name, "周末下午茶礼包");
        type(form, R.id.et_to_shop, "手冲咖啡一杯");
        // The counter shows the length of the typed content against a limit of 40: the six
        // characters typed here give 6/40.
        assertEquals("6/40", text(page, R.id.tv_shop_num));
        type(form, R.id.et_price, "12.5");
        // Period 1 is the weekly option; with 2 times it reads as twice a week.
        pickFrequency(form, 1, 2);
        assertEquals("每周可享受2次免费送", text(page, R.id.tv_frequency));
        click(form.findViewById(R.id.tv_end_time));
        // The end date can't be picked before a start date exists.
        waitForToast("请选择开始时间");
        pickDate(form, R.id.tv_start_time, TODAY.plusDays(1));
        pickDate(form, R.id.tv_end_time, TODAY.plusDays(10));
        // 10 days begin 2 weeks: 12.5 × 2 a week × 2
        assertEquals("50.00", text(page, R.id.tv_counter_price));

        click(form.findViewById(R.id.btn_preview));
        GiftPreviewActivity preview = follow(GiftPreviewActivity.class, shadowOf(form).getNextStartedActivity());
        View lines = preview.findViewById(R.id.recyclerView);
        row(lines, "1. 到店礼包福利：到店免费送手冲咖啡一杯");
        assertNotNull(findText(lines, "2. 礼包限制条件：无"));
        assertNotNull(findText(lines, "3. 每位顾客每周可享受2次到店礼包福利"));
        assertNotNull(findText(lines, "4. 礼包有效期：" + TODAY.plusDays(1) + "至" + TODAY.plusDays(10)));
        assertNotNull(findText(lines, "5. 礼包市场总价值约50.00元，现在免费送！！！"));
        // The preview's confirm button only sends the save; the form itself is not touched again.
        click(findText(preview.findViewById(android.R.id.content), "确认创建到店礼包"));
        waitForToast("创建成功");
        // A successful save closes both the preview and the form beneath it.
        assertTrue(preview.isFinishing());
        assertTrue(form.isFinishing());
        State.Gift saved = gift("周末下午茶礼包");
        // Nothing was picked for the limit, so giftLimit stays "0". The weekly period is stored as
        // WEEK, and the new gift's audit state is "1".
        assertEquals("S1001|手冲咖啡一杯|12.5|0|WEEK|2|" + TODAY.plusDays(1) + "|" + TODAY.plusDays(10) + "|1",
                String.join("|", saved.giftStoreId, saved.giftDesc, saved.giftPrice, saved.giftLimit, saved.giftFrequencyUnit,
                        saved.giftFrequencyNum, saved.giftBeginTime, saved.giftEndTime, saved.auditState));

        // back on the hub, the count and the list show the new gift
        hubRun.pause().resume();
        // The hub reloads its gift count on resume, so the new gift takes it from 2 to 3.
        waitUntil(() -> "共3个".equals(text(hubView, R.id.tv_gift_num)));
        click(hub.findViewById(R.id.layout_gift));
        ToShopGiftListActivity list = follow(ToShopGiftListActivity.class, shadowOf(hub).getNextStartedActivity());
        View created = row(list.findViewById(android.R.id.content), "周末下午茶礼包");
        // Audit state "1" is shown as under audit, and such a gift has no edit icon.
        assertEquals("审核中", text(created, R.id.tv_status));
        assertFalse(created.findViewById(R.id.img_edit).isShown());
    }

    @Test
    public void aFifthGiftIsRefused() {
        loggedInAs("13800000001");
        synchronized (server.state()) {
            // Each copy is a Gson round trip of the seeded rejected gift, so changing its id and
            // name leaves the original untouched. With the two seeded gifts this makes four.
            for (String id : new String[]{"G901", "G902"}) {
                State.Gift g = new Gson().fromJson(new Gson().toJson(gift("甜品尝鲜礼包")), State.Gift.class);
                g.giftId = id;
                g.giftName = id;
                server.state().gifts.add(g);
            }
        }
        BusinessCircleGiftPacksActivity hub = launch(BusinessCircleGiftPacksActivity.class);
        View hubView = hub.findViewById(android.R.id.content);
        waitUntil(() -> "共4个".equals(text(hubView, R.id.tv_gift_num)));
        // At four gifts the hub hides every entry that leads to creating a gift.
        assertFalse(hub.findViewById(R.id.layout_create_gift).isShown());
        assertFalse(hub.findViewById(R.id.tv_create_gift).isShown());
        assertFalse(hub.findViewById(R.id.tv_question_gift).isShown());

        click(hub.findViewById(R.id.layout_gift));
        ToShopGiftListActivity list = follow(ToShopGiftListActivity.class, shadowOf(hub).getNextStartedActivity());
        // the "+" asks the count when the list opens; before it answers it lets the form open
        waitUntil(() -> {
            // The list's "+" only refuses once its count check has answered, so the click is
            // repeated until the limit toast appears.
            click(list.findViewById(R.id.right_img));
            return "最多可创建4个到店礼包".equals(toastText());
        });
    }

    @Test
    public void editingARejectedGiftShowsWhyAndSendsItBackToAudit() {
        loggedInAs("13800000001");
        ToShopGiftListActivity list = launch(ToShopGiftListActivity.class);
        View rejected = row(list.findViewById(android.R.id.content), "甜品尝鲜礼包");
        assertEquals("审核拒绝", text(rejected, R.id.tv_status));
        click(rejected.findViewById(R.id.img_edit));
        CreateShopGiftActivity form = follow(CreateShopGiftActivity.class, shadowOf(list).getNextStartedActivity());
        // A rejected gift's form opens with a dialog giving the rejection reason, and the dialog
        // must be dismissed before the form can be used.
        findText(dialogWith("礼包描述不够具体，请补充规格"), "知道了").performClick();
        View page = form.findViewById(android.R.id.content);
        assertEquals("编辑到店礼包", text(form.getWindow().getDecorView(), R.id.center_title));
        assertEquals("提拉米苏一份", ((EditText) form.findViewById(R.id.et_to_shop)).getText().toString());
        assertEquals("每天可享受1次免费送", text(page, R.id.tv_frequency));
        // rb1 is the no-limit choice, so this seeded gift has no limit.
        assertTrue(((RadioButton) form.findViewById(R.id.rb1)).isChecked());

        type(form, R.id.et_to_shop, "提拉米苏一份（6寸）");
        // rb2 switches to a limited gift, which needs the text in et_limit; it is saved as
        // giftLimit "1" plus giftLimitDesc.
        form.findViewById(R.id.rb2).performClick();
        type(form, R.id.et_limit, "仅限堂食");
        pickDate(form, R.id.tv_start_time, TODAY.plusDays(2));
        pickDate(form, R.id.tv_end_time, TODAY.plusDays(8));
        // Day 2 to day 8 counts as 7 days, and the frequency is once a day, so 175.00 works out to
        // 25.00 for each free gift.
        assertEquals("175.00", text(page, R.id.tv_counter_price));
        click(form.findViewById(R.id.btn_preview));
        GiftPreviewActivity preview = follow(GiftPreviewActivity.class, shadowOf(form).getNextStartedActivity());
        click(findText(preview.findViewById(android.R.id.content), "确认修改到店礼包"));
        waitForToast("修改成功");
        State.Gift g = gift("甜品尝鲜礼包");
        // Saving an edit sends the gift back to audit state "1", the same state a new gift gets.
        assertEquals("提拉米苏一份（6寸）|1|仅限堂食|DAY|1|" + TODAY.plusDays(2) + "|" + TODAY.plusDays(8) + "|1",
                String.join("|", g.giftDesc, g.giftLimit, g.giftLimitDesc, g.giftFrequencyUnit, g.giftFrequencyNum,
                        g.giftBeginTime, g.giftEndTime, g.auditState));
        // the list reloads on the save
        waitUntil(() -> "审核中".equals(text(row(list.findViewById(android.R.id.content), "甜品尝鲜礼包"), R.id.tv_status)));
    }

    @Test
    public void formKeepsDatesInOrderAndAsksForTheChosenLimit() {
        loggedInAs("13800000001");
        // A null packBean extra opens the form in create mode, the same as having no extra at all.
        CreateShopGiftActivity form = launch(CreateShopGiftActivity.class,
                new Intent(app, CreateShopGiftActivity.class).putExtra("packBean", (Serializable) null));
        View page = form.findViewById(android.R.id.content);
        type(form, R.id.et_gift_name, "早餐礼包");
        type(form, R.id.et_to_shop, "豆浆一杯");
        type(form, R.id.et_price, "8");
        EditText price = form.findViewById(R.id.et_price);
        // The price field rejects a non-numeric character inserted into it, so the text stays "8".
        price.setSelection(1);
        price.getText().append("x");
        assertEquals("8", price.getText().toString());
        pickFrequency(form, 0, 3);
        pickDate(form, R.id.tv_start_time, TODAY.plusDays(5));
        // An end date earlier than the start date is refused with a toast, and the end field stays
        // empty.
        clickFor(dateWheels(form, R.id.tv_end_time, TODAY.plusDays(2)), "结束时间不能早于开始时间");
        assertEquals("", text(page, R.id.tv_end_time));
        pickDate(form, R.id.tv_end_time, TODAY.plusDays(6));
        // Three a day on days 5 and 6 counted inclusively: 8 × 3 × 2 = 48.00.
        assertEquals("48.00", text(page, R.id.tv_counter_price));
        // Moving the start date past the chosen end date is refused in the same way, and the old
        // start date is kept.
        clickFor(dateWheels(form, R.id.tv_start_time, TODAY.plusDays(9)), "结束时间不能早于开始时间");
        assertEquals(TODAY.plusDays(5).toString(), text(page, R.id.tv_start_time));
        // a new period clears the end date and the total
        pickFrequency(form, 2, 1);
        assertEquals("", text(page, R.id.tv_end_time));
        assertEquals("0.00", text(page, R.id.tv_counter_price));

        form.findViewById(R.id.rb2).performClick();
        // Choosing a limit shows the limit field, which then becomes required.
        assertTrue(form.findViewById(R.id.layout_limit).isShown());
        click(form.findViewById(R.id.btn_preview));
        waitForToast("请填写必填项");
        assertEquals(R.drawable.shape_d66c72_4dp, shadowOf(form.findViewById(R.id.layout_limit).getBackground()).getCreatedFromResId());
        // The failed check starts no preview screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        // Back on a form asks for confirmation: one button keeps the form open and the other
        // closes it.
        form.onBackPressed();
        dialogButton("继续填写");
        assertFalse(form.isFinishing());
        form.onBackPressed();
        dialogButton("确认返回");
        assertTrue(form.isFinishing());
    }
}
