/*
 * Shows a list of shop gift cards fetched through BusinessCircleApi, with pull-to-refresh turned
 * off. loadListData requests the list, and its callback parses the JSON and hands the items, or an
 * empty list, to setListData. getViewHolder inflates each row, and BindViewHolder fills it with
 * text that has highlighted HTML parts, the audit status and an expandable section. Each item's
 * expand flag lives on its ListBean, so it is shared between rebinding and the click listener. A
 * CLOSE_PAGE RefreshEvent received through Otto reloads the list.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.wb.base.enums.RefreshEvent;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.CreateShopGiftActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.UnbindBusinessCircleGiftListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.utils.JSONUtils;

import java.util.ArrayList;

public class UnbindBusinessCircleFragment extends RefreshFragment<UnbindBusinessCircleGiftListBean.ListBean> {

    @Override
    public void initView() {
        super.initView();
        // The list reloads only when loadListData is called, including from the CLOSE_PAGE event
        // handler.
        setRefreshEnabled(false);
    }

    @Override
    public void loadListData() {
        new BusinessCircleApi(mContext, api -> {
            // A rejected response and an empty result end the same way, as an empty list.
            if (ApiHelper.filterError(api)) {
                UnbindBusinessCircleGiftListBean bean = JSONUtils.getObject(api.responseData, UnbindBusinessCircleGiftListBean.class);
                // A null bean, a null list or a list of size zero all take the empty-list branch.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setListData(bean.list, false);
                } else {
                    setListData(new ArrayList<>());
                }
            } else {
                setListData(new ArrayList<>());
            }
        }).getUnbindBusinessCircleList();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_unbind_business_circle));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tvGiftName = baseViewHolder.findViewById( R.id. tv_gift_name);
        AppCompatImageView imgEdit = baseViewHolder.findViewById(R.id. img_edit);
        TextView tvToShop = baseViewHolder.findViewById( R.id. tv_to_shop);
        TextView tvStatus = baseViewHolder.findViewById( R.id. tv_status);
        TextView tvLimit = baseViewHolder.findViewById(R.id. tv_limit);
        TextView tvFrequency = baseViewHolder.findViewById(R.id. tv_frequency);
        TextView tvTime = baseViewHolder.findViewById(R.id. tv_time);
        TextView tvPrice = baseViewHolder.findViewById(R.id. tv_price);
        TextView tvExpand = baseViewHolder.findViewById(R.id. tv_expand);
        LinearLayout layoutIsExpand = baseViewHolder.findViewById(R.id. layout_isExpand);
        UnbindBusinessCircleGiftListBean.ListBean listBean = (UnbindBusinessCircleGiftListBean.ListBean) data;
        // Returning early leaves a recycled holder showing whatever it was last bound with.
        if (listBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(listBean.giftName)) {
            tvGiftName.setText(listBean.giftName);
        } else {
            tvGiftName.setText("");
        }
        if (!TextUtils.isEmpty(listBean.giftDesc)) {
            // Only the description sits inside the font tag, so only it shows in the highlight
            // color.
            tvToShop.setText(Html.fromHtml("到店礼包福利：到店免费送<font color=#E5646F>" + listBean.giftDesc + "</font>"));
        } else {
            tvToShop.setText("到店礼包福利：无");
        }
        if (!TextUtils.isEmpty(listBean.giftLimitDesc)) {
            tvLimit.setText(Html.fromHtml("礼包限制条件：<font color=#E5646F>" + listBean.giftLimitDesc + "</font>"));
        } else {
            tvLimit.setText("礼包限制条件：无");
        }
//        领取礼包单位:1天2周3月4年
        String frequency = "";
        // frequency stays empty for a missing or unknown unit such as "5", and the check further
        // down then blanks the frequency line.
        if (!TextUtils.isEmpty(listBean.giftFrequencyUnit)) {
            switch (listBean.giftFrequencyUnit) {
                case "1":
                    frequency = "每天";
                    break;
                case "2":
                    frequency = "每周";
                    break;
                case "3":
                    frequency = "每月";
                    break;
                case "4":
                    frequency = "每年";
                    break;
                default:
                    frequency = "";
                    break;
            }
        }
//        审核状态(1-待审核,2-审核通过,3-审核拒绝)
        if (!TextUtils.isEmpty(listBean.auditState)) {
            // An empty or unknown state changes neither view, so both keep the visibility from the
            // holder's last binding. State 1 hides the edit icon, and states 2 and 3 show it.
            switch (listBean.auditState) {
                case "1":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核中");
                    imgEdit.setVisibility(View.GONE);
                    break;
                case "2":
                    tvStatus.setVisibility(View.GONE);
                    imgEdit.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    tvStatus.setText("审核拒绝");
                    tvStatus.setVisibility(View.VISIBLE);
                    imgEdit.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Both parts are needed. For example, unit "2" with num "3" gives a line saying each
        // customer can use the gift 3 times every week.
        if (!TextUtils.isEmpty(frequency) && !TextUtils.isEmpty(listBean.giftFrequencyNum)) {
            tvFrequency.setText(Html.fromHtml("每位顾客<font color=#E5646F>" + frequency + "</font>可享受<font color=#E5646F>" + listBean.giftFrequencyNum + "次</font>到店礼包福利"));
        } else {
            tvFrequency.setText("");
        }
        if (!TextUtils.isEmpty(listBean.giftBeginTime) && !TextUtils.isEmpty(listBean.giftEndTime)) {
            tvTime.setText(Html.fromHtml("礼包有效期：<font color=#E5646F>" + listBean.giftBeginTime + "</font>至<font color=#E5646F>" + listBean.giftEndTime + "</font>"));
        } else {
            tvTime.setText("礼包有效期：无");
        }
        if (!TextUtils.isEmpty(listBean.giftTotalPrice)) {
            tvPrice.setText(Html.fromHtml("礼包市场总价值约<font color=#E5646F>" + listBean.giftTotalPrice + "元</font>，现在免费送！！！"));
        } else {
            // A missing price falls back to plain text reading 0 yuan, with no highlight.
            tvPrice.setText("礼包市场总价值约0元");
        }

        // The flag is applied again on every bind, so a recycled holder shows this row's own
        // expanded or collapsed state.
        layoutIsExpand.setVisibility(listBean.isExpand ? View.VISIBLE : View.GONE);
        tvExpand.setSelected(listBean.isExpand);
        tvExpand.setOnClickListener(v -> {
            // The toggle writes to the bean itself, so the state survives scrolling for as long as
            // this list data is kept.
            listBean.isExpand = !listBean.isExpand;
            tvExpand.setSelected(listBean.isExpand);
            layoutIsExpand.setVisibility(listBean.isExpand ? View.VISIBLE : View.GONE);
        });
        imgEdit.setOnClickListener(v -> {
            // The edit icon is visible only for states 2 and 3, so this opens the editor with the
            // selected bean only for those items.
            CreateShopGiftActivity.start(mContext, listBean);
        });
    }

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    /**
     * Otto calls this for each posted RefreshEvent while the fragment is registered. Only
     * CLOSE_PAGE triggers a reload, and every other value is ignored.
     */
    @Subscribe
    public void refresh(RefreshEvent event) {
        if (event == RefreshEvent.CLOSE_PAGE) {
            loadListData();
        }
    }

    @Override
    protected int getSpacingInPixels() {
        // Returning zero requests no extra pixel spacing between the cards.
        return 0;
    }

}
