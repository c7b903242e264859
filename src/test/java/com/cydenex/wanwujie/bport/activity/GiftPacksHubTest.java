/*
 * Covers the hub that joins a store's gift packs to its business circles. Tests change the
 * in-process server's seed state under its lock, launch the hub for a given login, and wait for
 * its asynchronous loads before checking what is shown. Which entries appear depends on the
 * store's gift count and on its role in each circle: leader, deputy or plain member. Tapping rows
 * opens web pages whose urls the tests check.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** The business-circle gift hub, sharing a circle, the common questions. */
public class GiftPacksHubTest extends AppTest {

    /**
     * Logs in with the phone before launching the hub, because the hub loads data for the
     * logged-in store.
     */
    private BusinessCircleGiftPacksActivity hub(String phone) {
        loggedInAs(phone);
        return launch(BusinessCircleGiftPacksActivity.class);
    }

    @Test
    public void shopTabOpensHubWithGiftCountAndCirclesByRole() {
        loggedInAs("13800000001");
        // The hub is reached from the store tab's "商圈礼包" entry, not launched directly.
        BusinessCircleGiftPacksActivity hub = follow(BusinessCircleGiftPacksActivity.class, open(storeTab("悦享咖啡馆（滨江店）"), "商圈礼包"));

        waitUntil(() -> "共2个".equals(text(hub.findViewById(android.R.id.content), R.id.tv_gift_num)));
        assertTrue(hub.findViewById(R.id.layout_gift).isShown());
        assertTrue(hub.findViewById(R.id.layout_create_gift).isShown());
        assertFalse(hub.findViewById(R.id.tv_create_gift).isShown());
        RecyclerView circles = hub.findViewById(R.id.recyclerView);
        // The seeded store leads the first circle, is deputy of the second and a plain member of
        // the third.
        View leader = row(circles, "滨江天街商圈"), deputy = row(circles, "星光大道商圈"), member = row(circles, "湖滨步行街商圈");
        assertEquals(3, circles.getAdapter().getItemCount());
        // leads a circle: no create entry; in fewer than 3 as member: join stays
        assertFalse(hub.findViewById(R.id.layout_create).isShown());
        assertTrue(hub.findViewById(R.id.layout_join).isShown());
        assertFalse(hub.findViewById(R.id.layout_check).isShown());

        // The leader and deputy rows count their pending items and carry a role tag. A plain
        // member's row has neither a count nor a tag.
        assertEquals("待处理事项（2）", text(leader, R.id.tv_apply_num));
        assertTrue(leader.findViewById(R.id.img_red_point).isShown());
        assertTrue(leader.findViewById(R.id.img_tag).isShown());
        assertEquals("待处理事项（1）", text(deputy, R.id.tv_apply_num));
        assertTrue(deputy.findViewById(R.id.img_tag).isShown());
        assertEquals("待处理事项", text(member, R.id.tv_apply_num));
        assertFalse(member.findViewById(R.id.img_tag).isShown());
        assertEquals("门店数量  20", text(member, R.id.tv_shop_num));
        assertEquals("粉丝数量  905", text(member, R.id.tv_fans_num));

        // The pending-items area and the whole row open different web pages, each carrying the
        // row's districtId.
        leader.findViewById(R.id.layout_apply).performClick();
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("pending-matter?districtId=D3001"));
        member.performClick();
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("business-circle-detail?districtId=D3003"));
        click(hub.findViewById(R.id.img_join));
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("join-business-circle"));
        click(hub.findViewById(R.id.layout_gift));
        assertEquals(ToShopGiftListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.layout_create_gift));
        assertEquals(CreateShopGiftActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleUnderAuditShowsItsStateAndAThirdMembershipHidesJoin() {
        // S1002 leads D3004 (under audit) and is a member of D3003; here also of D3001 and D3002
        synchronized (server.state()) {
            // Index 2 is the circle the store belongs to as a plain member. Its fans count is
            // raised so the display switches to the shortened form.
            State.District lakeside = server.state().districts.get(2);
            lakeside.fansNum = 123000;
            lakeside.storeNum = 0;
            // Adding that member to the first two circles gives the store three memberships.
            server.state().districts.get(0).members.add(lakeside.members.get(1));
            server.state().districts.get(1).members.add(lakeside.members.get(1));
        }
        BusinessCircleGiftPacksActivity hub = hub("13800000008");
        waitUntil(() -> "共1个".equals(text(hub.findViewById(android.R.id.content), R.id.tv_gift_num)));
        // A circle the store leads that is still under audit is shown in the check area, not in
        // the list.
        waitUntil(() -> hub.findViewById(R.id.layout_check).isShown());
        assertEquals(R.mipmap.img_bc_checking, shadowOf(((ImageView) hub.findViewById(R.id.img_result)).getDrawable()).getCreatedFromResId());
        RecyclerView circles = hub.findViewById(R.id.recyclerView);
        View row = row(circles, "湖滨步行街商圈");
        assertEquals(3, circles.getAdapter().getItemCount());
        // The circle under audit is absent from the list, which still holds the three memberships.
        assertNull(findText(circles, "西溪印象商圈"));
        assertFalse(hub.findViewById(R.id.layout_create).isShown());
        assertFalse(hub.findViewById(R.id.layout_join).isShown());
        // 123000 fans is shown as 12.3w, that is 123000 divided by 10000.
        assertEquals("粉丝数量  12.3w", text(row, R.id.tv_fans_num));
        assertEquals("门店数量  1", text(row, R.id.tv_shop_num));
        click(hub.findViewById(R.id.layout_check));
        // Tapping the check area opens the create-circle page for the circle under audit.
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("create-business-circle?districtId=D3004"));
    }

    @Test
    public void backOnTheHubTheCirclesReload() {
        synchronized (server.state()) {
            // Audit state "1" on the deputy membership makes that row show its status label.
            server.state().districts.get(1).members.get(0).auditState = "1";
        }
        loggedInAs("13800000001");
        ActivityController<BusinessCircleGiftPacksActivity> hubRun = Robolectric.buildActivity(BusinessCircleGiftPacksActivity.class).setup();
        RecyclerView circles = hubRun.get().findViewById(R.id.recyclerView);
        row(circles, "湖滨步行街商圈");
        assertTrue(row(circles, "星光大道商圈").findViewById(R.id.tv_status).isShown());
        // meanwhile the store left a circle and now leads the one it was deputy of
        synchronized (server.state()) {
            // The plain membership is removed, and the deputy membership becomes a leader role
            // with audit state "2".
            server.state().districts.get(2).members.remove(0);
            server.state().districts.get(1).members.get(0).roleName = "盟主";
            server.state().districts.get(1).members.get(0).auditState = "2";
        }
        hubRun.pause().resume();
        // Pausing and resuming reloads the circles, so the left circle disappears and the status
        // label on the other goes away.
        waitUntil(() -> findText(circles, "湖滨步行街商圈") == null);
        assertFalse(row(circles, "星光大道商圈").findViewById(R.id.tv_status).isShown());
        // Only the two circles still held remain as rows.
        assertEquals(2, circles.getChildCount());
    }

    @Test
    public void storeWithoutGiftsMustCreateOneFirst() {
        BusinessCircleGiftPacksActivity hub = hub("13800000002");
        // This store has no gifts, so the hub offers only the create-gift link and the gift
        // question.
        waitUntil(() -> hub.findViewById(R.id.tv_create_gift).isShown());
        assertFalse(hub.findViewById(R.id.layout_gift).isShown());
        assertFalse(hub.findViewById(R.id.layout_create_gift).isShown());
        assertTrue(hub.findViewById(R.id.tv_question_gift).isShown());
        assertTrue(hub.findViewById(R.id.layout_create).isShown());
        click(hub.findViewById(R.id.img_create));
        // Creating a circle is refused until the store has a gift.
        waitForToast("请先去创建到店礼包");
        click(hub.findViewById(R.id.img_join));
        // Joining a circle does nothing without a gift.
        assertNull(shadowOf(hub).getNextStartedActivity());
        click(hub.findViewById(R.id.tv_create_gift));
        assertEquals(CreateShopGiftActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipsAndCommonQuestions() {
        BusinessCircleGiftPacksActivity hub = hub("13800000001");
        click(hub.findViewById(R.id.tv_question_gift));
        // The question link opens a dialog that closes on "知道了".
        findText(dialogWith("什么是「到店礼包」？"), "知道了").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(hub.findViewById(R.id.tv_play_around));
        dialogWith("3步玩转「商圈」引爆客源");
        ShadowDialog.getLatestDialog().dismiss();
        click(hub.findViewById(R.id.tv_common_question));
        CommonQuestionActivity faq = follow(CommonQuestionActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        row(list, "1.每个商家可以创建几个大礼包/商圈？");
        // The FAQ list holds four questions.
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "4.到店礼包创建以后活动内容可以改变吗？"));
    }

    @Test
    public void sharingACircleNeedsTheAppOrCopiesTheLink() {
        BusinessCircleGiftPacksActivity hub = hub("13800000001");
        View leader = row(hub.findViewById(R.id.recyclerView), "滨江天街商圈");
        // The share sheet closes whether or not the chosen app is installed; if it isn't, only a
        // toast appears.
        leader.findViewById(R.id.layout_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_wechat).performClick();
        waitForToast("未安装微信");
        assertFalse(sheet.isShowing());

        leader.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_zone).performClick();
        waitForToast("未安装QQ");

        // Installing the package in the shadow package manager makes the share target available,
        // so the share fires an ACTION_SEND intent addressed to that package.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        leader.findViewById(R.id.layout_share).performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_qq).performClick();
        assertFalse(sheet.isShowing());
        Intent sent = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // the server's share text replaces the defaults
        assertEquals("热门商圈邀您入驻", sent.getStringExtra(Intent.EXTRA_TITLE));
        // The invite link carries the inviter code, store id and circle id. The text after "?t="
        // varies, so the checks only compare the start of the text.
        String link = server.baseUrl() + "invite-to-business?userId=INV1001&storeId=S1001&bizId=D3001?t=";
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("加入商圈，共享客流，到店礼包引爆人气\n" + link));

        leader.findViewById(R.id.layout_share).performClick();
        // The copy option puts the same link on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith(link));
    }
}

