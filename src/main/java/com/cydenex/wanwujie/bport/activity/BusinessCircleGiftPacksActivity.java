/*
 * Drives a store's gift-pack and business-circle screen. Each time the screen resumes it sends
 * three independent requests: the gift-pack count, the circle list for the stored store id, and
 * the share text. Their callbacks switch view visibility and fill the fields that the click
 * handlers and the share dialog read later. The gift count decides whether the create and join
 * buttons proceed. The circle list sets mBCId, the review banner and the adapter rows. The
 * @BindView fields are filled by the companion binding class.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.wb.base.view.dialog.BusinessCircleTipDialog;
import com.wb.base.view.dialog.PromptDialogTheme1;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.BusinessCircleAdapter;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.BusinessCircleBean;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.constant.H5Constant;
import com.cydenex.wanwujie.bport.dialog.ShareBottomDialog;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * <p>
 *   商圈创建
 */
public class BusinessCircleGiftPacksActivity extends BaseActivity {

    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;
    @BindView(R.id.tv_question_gift)
    TextView tvQuestionGift;
    @BindView(R.id.tv_create_gift)
    TextView tvCreateGift;
    @BindView(R.id.img_create)
    ImageView imgCreate;
    @BindView(R.id.img_result)
    ImageView img_result;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_join)
    ImageView imgJoin;
    @BindView(R.id.layout_create_gift)
    LinearLayout layout_create_gift;
    @BindView(R.id.layout_create)
    ConstraintLayout layout_create;
    @BindView(R.id.layout_check)
    ConstraintLayout layout_check;
    @BindView(R.id.layout_join)
    ConstraintLayout layout_join;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;

    private BusinessCircleAdapter mBusinessCircleAdapter;
    //到店礼包数量
    private int mBusinessCircleGiftNum;
    /**
     * Default share title. getShareInfo replaces it only when the server sends a non-empty title,
     * and shareContent and shareImg follow the same rule.
     */
    private String shareTitle = "热门商圈等您加入~联合经营商圈客源，互推门店营销活动";//分享的标题
    private String shareContent = "不用再到隔壁门店放优惠券啦！加入万物街，实现客源和营销双增长。"; //分享的内容
    private String shareImg = "";//分享的图片 直接用图片地址
    /**
     * District id of the circle this store leads, passed to the create-circle web page. It stays
     * "" until a list response has a 盟主 row with a non-empty districtId, and later responses never
     * clear it.
     */
    private String mBCId = "";
    /**
     * Rows handed to the adapter: every non-leader row, plus the leader row only when its audit
     * state is "2".
     */
    private ArrayList<BusinessCircleBean> mListBeans = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCircleGiftPacksActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("商圈礼包").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_circle;
    }

    @Override
    protected void initView() {
        // Turns off vertical scrolling of the list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mBusinessCircleAdapter = new BusinessCircleAdapter(this);
        recyclerView.setAdapter(mBusinessCircleAdapter);
        // The share fields are read when the row is clicked, so values from getShareInfo apply
        // only if that response has already arrived. The "?t=" suffix adds the current
        // milliseconds, so every shared link differs.
        mBusinessCircleAdapter.setOnShareClickListener(id -> {
            new ShareBottomDialog.Builder(mContext)
                    .setTitle(shareTitle).setContent(shareContent).setThumbImageUrl(shareImg)
                    .setUrl(SystemApi.getShareUrl(id) + "?t=" + System.currentTimeMillis()).setType(ShareBottomDialog.shareType.HTML.type).show();
        });

    }

    /**
     * One handler for every clickable view. It dispatches on the view id; tv_question,
     * tv_play_around and tv_common_question have no fields and are bound for clicks only.
     */
    @OnClick({R.id.layout_gift, R.id.tv_question_gift, R.id.tv_create_gift, R.id.img_create, R.id.img_join, R.id.layout_create_gift, R.id.layout_check, R.id.tv_question, R.id.tv_play_around, R.id.tv_common_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_gift:
                Intent giftIntent = new Intent(mContext, ToShopGiftListActivity.class);
                startActivity(giftIntent);
                break;
            case R.id.tv_question_gift:
                showTipDialog("什么是「到店礼包」？", "「到店礼包」是一款引流工具，门店可以通过礼包中包含的福利，吸引顾客到店。");
                break;
            // Opens the same create page as img_create, but without checking the gift count first.
            case R.id.layout_check:
                WebViewNoTitleBarActivity.forward(mContext, H5Constant.getCreateBusinessCircle(mBCId));
                break;
            case R.id.img_create:
                // mBusinessCircleGiftNum stays 0 until getGiftPackNum succeeds with a bean, so a
                // tap before that response shows the toast.
                if(mBusinessCircleGiftNum != 0) {
                    WebViewNoTitleBarActivity.forward(mContext, H5Constant.getCreateBusinessCircle(mBCId));
                }else{
                    ToastUtils.showShort("请先去创建到店礼包");
                }

                break;

            case R.id.img_join://加入商圈
                if(mBusinessCircleGiftNum != 0) {
                    WebViewNoTitleBarActivity.forward(mContext, H5Constant.JOIN_BUSINESS_CIRCLE);
                }else{
                    ToastUtils.showShort("请先去创建到店礼包");
                }
                break;
            // Both create entries open the gift-creation screen with a null argument.
            case R.id.layout_create_gift:
            case R.id.tv_create_gift:
                CreateShopGiftActivity.start(this, null);
                break;
            case R.id.tv_question:
                showTipDialog("什么是「商圈」？",
                        "商圈是门店以自己为中心创建的商业圈子。\n\n" +
                                "商圈是加入圈子的所有门店，通过各自的到店礼包，所形成的免费引流、抱团营销的商家联合。\n\n" +
                                "商圈的创建者就是平台的商圈盟主，每个门店在平台内仅可以创建一个商圈。"
                );
                break;
            case R.id.tv_play_around:
                BusinessCircleTipDialog.builder(this)
                        .setAutoDismiss(true)
                        .setNoTitle(false)
                        .setTitle("3步玩转「商圈」引爆客源")
                        .setMessage("1. 加入商圈前，首先要完成创建【到店礼包】\n\n" +
                                "2. 自建或加入商圈，需要选择任意【到店礼包】参加商圈活动。\n\n" +
                                "3. 【到店礼包】价值越高，越能快速通过商圈审核，帮助门店吸引更多的客源到店。")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .create()
                        .show();
                break;
            case R.id.tv_common_question:
                CommonQuestionActivity.start(this);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示 Tip 弹窗
     */
    private void showTipDialog(String title, String message) {
        PromptDialogTheme1.builder(this)
                .setAutoDismiss(true)
                .setNoTitle(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    /**
     * Maps the gift-pack count to visibility. For example, num 0 hides the gift row and shows the
     * create text; num 2 shows "共2个" and the create-more layout; num 5 shows "共5个" and hides both
     * create entries and the question. A failed response or a null bean looks the same as 0, but
     * leaves mBusinessCircleGiftNum at its previous value.
     */
    private void getGiftPackNum() {
        new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                GiftNumBean giftNumBean = JSONUtils.getObject(response.responseData, GiftNumBean.class);
                if (giftNumBean != null) {
                    //到店礼包数量
                    mBusinessCircleGiftNum = giftNumBean.num;
                    if (giftNumBean.num > 0) {
                        layoutGift.setVisibility(View.VISIBLE);
                        tvQuestionGift.setVisibility(View.VISIBLE);
                        tv_gift_num.setText(String.format("共%s个", giftNumBean.num));
                        // Counts 1 to 3 still offer creating another gift pack; from 4 on, every
                        // create entry and the question are hidden.
                        if (giftNumBean.num < 4) {
                            tvCreateGift.setVisibility(View.GONE);
                            layout_create_gift.setVisibility(View.VISIBLE);
                            tvQuestionGift.setVisibility(View.VISIBLE);
                        } else {
                            tvCreateGift.setVisibility(View.GONE);
                            layout_create_gift.setVisibility(View.GONE);
                            tvQuestionGift.setVisibility(View.GONE);
                        }
                    } else {
                        layoutGift.setVisibility(View.GONE);
                        tvCreateGift.setVisibility(View.VISIBLE);
                        layout_create_gift.setVisibility(View.GONE);
                        tvQuestionGift.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutGift.setVisibility(View.GONE);
                    tvCreateGift.setVisibility(View.VISIBLE);
                    layout_create_gift.setVisibility(View.GONE);
                    tvQuestionGift.setVisibility(View.VISIBLE);
                }
            } else {
                layoutGift.setVisibility(View.GONE);
                tvCreateGift.setVisibility(View.VISIBLE);
                layout_create_gift.setVisibility(View.GONE);
                tvQuestionGift.setVisibility(View.VISIBLE);
            }
        }).getGiftNum();

    }

    /**
     * Cleared before the request, so stale rows never mix with new ones. The request is sent only
     * when the stored brand-check bean has a non-empty storeId; otherwise no callback runs and the
     * views keep their state.
     */
    private void getBusinessCircleList() {
        mListBeans.clear();
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                JSONArray object = JSONUtils.getJSONArray(response.responseData, "data", null);
                if (object != null) {
                    ArrayList<BusinessCircleBean> beans = JSONUtils.getObjectList(object, BusinessCircleBean.class);
                    if (beans != null && beans.size() > 0) {
                        // Emptied again here, so a second response does not add its rows twice.
                        mListBeans.clear();
                        AtomicInteger managerNum = new AtomicInteger();//盟主
                        AtomicInteger memberNum = new AtomicInteger();
                        for (BusinessCircleBean bean : beans) {
                            if (bean != null) {
                                // A leader row must match "盟主" exactly. Audit "1" shows the banner
                                // with the checking image, "2" lists the row and hides the banner,
                                // and "3" shows the banner with the error image. Any other or
                                // empty state leaves the banner as it was.
                                if (TextUtils.equals("盟主", bean.roleName)) {
                                    if (!TextUtils.isEmpty(bean.districtId)) {
                                        mBCId = bean.districtId;
                                    }
                                    managerNum.getAndIncrement();
                                    if (!TextUtils.isEmpty(bean.auditState)) {
                                        switch (bean.auditState) {
                                            case "1":
                                                layout_check.setVisibility(View.VISIBLE);
                                                img_result.setImageResource(R.mipmap.img_bc_checking);
                                                break;
                                            case "2":
                                                mListBeans.add(bean);
                                                layout_check.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                layout_check.setVisibility(View.VISIBLE);
                                                img_result.setImageResource(R.mipmap.img_bc_error);
                                                break;

                                        }
                                    }
                                } else {
                                    // Every non-leader row counts as a membership and is listed.
                                    memberNum.getAndIncrement();
                                    mListBeans.add(bean);
                                }
                            }
                        }

                        // Any leader row hides the create block; with none, creating a circle is
                        // offered.
                        if (managerNum.get() != 0) {
                            layout_create.setVisibility(View.GONE);
                        } else {
                            layout_create.setVisibility(View.VISIBLE);
                        }
                        //只能加入三个商圈
                        if (memberNum.get() >= 3) {
                            // For example, 3 member rows hide the join block, while 2 leave it
                            // visible.
                            layout_join.setVisibility(View.GONE);
                        } else {
                            layout_join.setVisibility(View.VISIBLE);
                        }
                        // Only a non-empty bean list reaches the adapter.
                        mBusinessCircleAdapter.setList(mListBeans);
                    } else {
                        // An empty list offers both creating and joining. A missing "data" array
                        // changes nothing.
                        layout_create.setVisibility(View.VISIBLE);
                        layout_join.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // The store id comes from the app preferences, not from this screen.
        BrandCheckStatuBean checkStatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
        if (checkStatuBean != null && !TextUtils.isEmpty(checkStatuBean.storeId)) {
            businessCircleApi.getJoinBusinessCircleList(checkStatuBean.storeId);
        }
    }

    @Override
    protected void onResume() {
        // All three requests rerun on every resume, so returning from the create or web pages
        // refreshes the screen. The callbacks write disjoint views and fields, so their arrival
        // order does not matter.
        super.onResume();
        //获取到店礼包
        getGiftPackNum();
        //获取加入的商圈列表
        getBusinessCircleList();
        //获取分享内容
        getShareInfo();
    }

    /**
     * The share response is parsed with GiftNumBean and read through its title, desc and logo.
     * Empty or missing values keep the current text.
     */
    private void getShareInfo() {
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                GiftNumBean shareBean = JSONUtils.getObject(response.responseData, GiftNumBean.class);
                if (shareBean != null) {
                    if (!TextUtils.isEmpty(shareBean.title)) {
                        shareTitle = shareBean.title;
                    }
                    if (!TextUtils.isEmpty(shareBean.desc)) {
                        shareContent = shareBean.desc;
                    }
                    if (!TextUtils.isEmpty(shareBean.logo)) {
                        shareImg = shareBean.logo;
                    }
                }
            }
        });
        businessCircleApi.getShareInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs it to complete shares started
        // from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
