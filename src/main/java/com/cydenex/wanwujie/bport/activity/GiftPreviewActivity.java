/*
 * Shows a read-only summary of an in-store gift package before it is saved, then creates or
 * updates it on the server. start() packs the form values into Intent extras. initView() reads
 * them back, builds numbered text rows with highlighted values for the RecyclerView adapter, and
 * picks the button text. The same empty-or-not test on the gift id decides the button label and,
 * in onViewClicked(), whether createGift() or modifyGift() runs. Both requests read the values
 * held in the fields, so initView() must have run before the button is tapped.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.wb.base.enums.RefreshEvent;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.GiftPreviewAdapter;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.base.event.BusProvider;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店礼包预览
 */
public class GiftPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * Every field starts as an empty string, so a missing extra leaves it empty; the
     * TextUtils.isEmpty checks below also treat a null extra value as empty.
     */
    private String mName = "";
    private String mSend = "";
    private String mLimit = "";
    private String mFrequencyTime = "";
    private String mFrequency = "";
    private String mTime = "";
    private String mEndTime = "";
    private String mCounterPrice = "";
    private String mPrice = "";
    /**
     * Display rows without their number prefix; mDataList holds the same rows numbered from 1 and
     * is what the adapter receives.
     */
    private List<String> mStringList = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();
    private String mGiftId = "";
    /**
     * Unit code sent to the server, derived from mFrequencyTime; it stays empty when the label is
     * not one of the four known ones.
     */
    private String giftFrequencyUnit = "";


    /**
     * The extra keys here must match those read in initView(). The price is carried only for the
     * create or modify request and is not shown in the list. A null or empty id puts the screen in
     * create mode.
     */
    public static void start(Context context, String name, String send, String limit, String frequencyTime, String frequency, String time, String endTime, String price, String counterPrice, String id) {
        Intent intent = new Intent(context, GiftPreviewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("send", send);
        intent.putExtra("limit", limit);
        intent.putExtra("frequencyTime", frequencyTime);
        intent.putExtra("frequency", frequency);
        intent.putExtra("time", time);
        intent.putExtra("endTime", endTime);
        intent.putExtra("price", price);
        intent.putExtra("counterPrice", counterPrice);
        intent.putExtra("giftId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_preview;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("到店礼包预览")
                .builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("name")) {
                mName = intent.getStringExtra("name");
            }
            if (intent.hasExtra("send")) {
                mSend = intent.getStringExtra("send");
            }
            if (intent.hasExtra("limit")) {
                mLimit = intent.getStringExtra("limit");
            }
            if (intent.hasExtra("frequencyTime")) {
                mFrequencyTime = intent.getStringExtra("frequencyTime");
                if (!TextUtils.isEmpty(mFrequencyTime)) {
                    // Maps the period label (every day, week, month or year) to the unit code the
                    // API expects, so 每周 becomes WEEK; any other label keeps the unit empty.
                    switch (mFrequencyTime) {
                        case "每天":
                            giftFrequencyUnit = "DAY";
                            break;
                        case "每周":
                            giftFrequencyUnit = "WEEK";
                            break;
                        case "每月":
                            giftFrequencyUnit = "MONTH";
                            break;
                        case "每年":
                            giftFrequencyUnit = "YEAR";
                            break;
                    }
                }
            }
            if (intent.hasExtra("frequency")) {
                mFrequency = intent.getStringExtra("frequency");
            }
            if (intent.hasExtra("time")) {
                mTime = intent.getStringExtra("time");
            }
            if (intent.hasExtra("endTime")) {
                mEndTime = intent.getStringExtra("endTime");
            }
            if (intent.hasExtra("counterPrice")) {
                mCounterPrice = intent.getStringExtra("counterPrice");
            }
            if (intent.hasExtra("price")) {
                mPrice = intent.getStringExtra("price");
            }
            if (intent.hasExtra("giftId")) {
                mGiftId = intent.getStringExtra("giftId");
            }
        }

        if (!TextUtils.isEmpty(mName)) {
            tvGiftName.setText(mName);
        }

        if (!TextUtils.isEmpty(mSend)) {
            String s = "到店礼包福利：到店免费送<font color=#E5646F>" + mSend + "</font>";
            mStringList.add(s);
        }
        // The limit row is the only row that is always added, showing 无 (none) when no limit was
        // given, so the list always has at least one row.
        if (!TextUtils.isEmpty(mLimit)) {
            String s = "礼包限制条件：<font color=#E5646F>" + mLimit + "</font>";
            mStringList.add(s);
        } else {
            mStringList.add("礼包限制条件：无");
        }

        // A row that needs two values is dropped when either value is empty; for example, a period
        // with no count gives no frequency row.
        if (!TextUtils.isEmpty(mFrequencyTime) && !TextUtils.isEmpty(mFrequency)) {
            String s = "每位顾客<font color=#E5646F>" + mFrequencyTime + "</font>可享受<font color=#E5646F>" + mFrequency + "次</font>到店礼包福利";
            mStringList.add(s);
        }
        if (!TextUtils.isEmpty(mTime) && !TextUtils.isEmpty(mEndTime)) {
            String s = "礼包有效期：<font color=#E5646F>" + mTime + "</font>至<font color=#E5646F>" + mEndTime + "</font>";
            mStringList.add(s);
        }

        if (!TextUtils.isEmpty(mCounterPrice)) {
            String s = "礼包市场总价值约<font color=#E5646F>" + mCounterPrice + "元</font>，现在免费送！！！";
            mStringList.add(s);
        }

        // Numbering is applied after rows are dropped, so it stays consecutive: with only the
        // limit and price rows present, they become 1. and 2.
        if (mStringList.size() > 0) {
            for (int i = 0; i < mStringList.size(); i++) {
                mDataList.add((i + 1) + ". " + mStringList.get(i));
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        GiftPreviewAdapter adapter = new GiftPreviewAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mDataList);
        // Follows the same rule as onViewClicked(): an empty gift id means create, and any other
        // id means modify.
        tv_btn.setText(TextUtils.isEmpty(mGiftId) ? "确认创建到店礼包" : "确认修改到店礼包");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(mGiftId)) {
            modifyGift();
        } else {
            createGift();
        }
    }

    /**
     * Sends the create request only for a non-company user whose stored brand check bean has a
     * non-empty storeId; in any other case nothing is sent and no message is shown.
     */
    private void createGift() {

        // On a response that ApiHelper.filterError accepts, CLOSE_PAGE is posted on the bus, a
        // success toast is shown and this screen finishes; any other response leaves the screen
        // open.
        BusinessCircleApi api = new BusinessCircleApi(mContext, jsonObject -> {
            if (ApiHelper.filterError(jsonObject)) {
                BusProvider.getInstance().post(RefreshEvent.CLOSE_PAGE);
                ToastUtils.showShort("创建成功");
                finish();
            }
        });
        if (!AppContext.getInstance().getAppPref().currentUserTypeIsCompany()) {
            BrandCheckStatuBean brandCheckStatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandCheckStatuBean != null) {
                String storeId = brandCheckStatuBean.storeId;
                if (!TextUtils.isEmpty(storeId)) {
                    // The fifth argument is a flag, 0 when no limit text was given and 1
                    // otherwise, and the limit text itself is passed next.
                    api.createGift(storeId, mName, mSend, mPrice, TextUtils.isEmpty(mLimit) ? "0" : "1", mLimit, giftFrequencyUnit, mFrequency, mTime, mEndTime);
                }
            }
        }
    }
    /**
     * Updates the existing gift by mGiftId; unlike createGift() it needs no store id, but it is
     * still skipped for company users.
     */
    private void modifyGift() {

        BusinessCircleApi api = new BusinessCircleApi(mContext, jsonObject -> {
            if (ApiHelper.filterError(jsonObject)) {
                BusProvider.getInstance().post(RefreshEvent.CLOSE_PAGE);
                ToastUtils.showShort("修改成功");
                finish();
            }
        });
        if (!AppContext.getInstance().getAppPref().currentUserTypeIsCompany()) {
            api.modifyGift(mGiftId, mName, mSend, mPrice, TextUtils.isEmpty(mLimit) ? "0" : "1", mLimit, giftFrequencyUnit, mFrequency, mTime, mEndTime);
        }
    }
}
