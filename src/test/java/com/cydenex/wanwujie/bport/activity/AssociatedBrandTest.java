/*
 * Drives the brand-link screen through its checks in order: no code gives the required-fields
 * toast, a code with no store type gives the store-type toast, and an unknown code is refused. A
 * seeded code then opens a confirmation dialog naming the brand. Confirming writes the brand code
 * and the franchise store type onto store S1001 in the fake server's state. The app then moves on
 * to the linked-brand screen. A store that is already linked goes straight to that screen from the
 * same menu entry.
 */
package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;

import org.junit.Test;

/** Linking the store to a brand by its code, and the linked brand. */
public class AssociatedBrandTest extends AppTest {

    @Test
    public void linkingASeededBrandAsksThenShowsTheLinkedBrand() {
        loggedInAs("13800000001");
        AssociatedBrandActivity link = follow(AssociatedBrandActivity.class, open(storeTab("悦享咖啡馆（滨江店）"), "关联品牌"));
        EditText code = link.findViewById(R.id.et_brand_code);
        // With both the code and the store type empty, the code check wins, so this click gets the
        // required-fields toast.
        link.findViewById(R.id.btn_ok).performClick();
        waitForToast("请填写必填项");
        code.setText("CB2002");
        link.findViewById(R.id.btn_ok).performClick();
        waitForToast("请选择门店类型");
        link.findViewById(R.id.rb_franchise_store).performClick();
        // The store type is now chosen, so this unknown code gets past local checks and is refused
        // for not existing.
        code.setText("ZZ0000");
        link.findViewById(R.id.btn_ok).performClick();
        waitForToast("品牌编码不存在");

        code.setText("CB2002");
        link.findViewById(R.id.btn_ok).performClick();
        View confirm = dialogWith("确认关联品牌？");
        assertEquals("确认关联品牌:【晨焙烘焙】。关联后，门店可引用品牌方的商品，品牌方亦可查看门店的相关数据。",
                text(confirm, com.wb.base.R.id.tv_prompt_message));
        findText(confirm, "确认关联品牌").performClick();
        waitForToast("关联成功");
        // The server thread changes this state, so reads hold its lock.
        synchronized (server.state()) {
            assertEquals("CB2002", store("S1001").brandCode);
            assertEquals("FRANCHISEE_STORE", store("S1001").storeType);
        }
        AssociatedBrandHaveActivity have = follow(AssociatedBrandHaveActivity.class, waitForNextActivity(link));
        // The brand name loads after the screen opens, so the test polls for it rather than
        // reading at once.
        waitUntil(() -> "晨焙烘焙".equals(text(have.getWindow().getDecorView(), R.id.tv_brand_name)));
        assertEquals("晨焙烘焙，每日新鲜出炉。", text(have.getWindow().getDecorView(), R.id.tv_brand_desc));
    }

    @Test
    public void aLinkedStoreOpensItsBrand() {
        loggedInAs("13800000008");
        AssociatedBrandHaveActivity have = follow(AssociatedBrandHaveActivity.class, open(storeTab("鲜果工坊（西湖店）"), "关联品牌"));
        waitUntil(() -> "鲜果工坊".equals(text(have.getWindow().getDecorView(), R.id.tv_brand_name)));
    }
}
