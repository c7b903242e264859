package com.cydenex.wanwujie.bport.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.InvalidationCircleGiftListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.utils.JSONUtils;

import java.util.ArrayList;

/**
 * 功能：已失效的到店礼包列表
 */
public class InvalidationFragment extends RefreshFragment<InvalidationCircleGiftListBean.ListBean> {

    @Override
    public void initView() {
        super.initView();
        // Like the other two tabs, the list is loaded once, without pull-to-refresh.
        setRefreshEnabled(false);
    }

    @Override
    public void loadListData() {
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                InvalidationCircleGiftListBean bean = JSONUtils.getObject(api.responseData, InvalidationCircleGiftListBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setListData(bean.list, false);
                    return;
                }
            }
            setListData(new ArrayList<>());
        }).getInvalidationCircleList();
    }

    @Override
    protected int getSpacingInPixels() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Same row as the unbound tab; an expired gift shows "已失效" and cannot be edited.
        return new BaseViewHolder(inflateContentView(R.layout.item_unbind_business_circle));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tvGiftName = baseViewHolder.findViewById(R.id.tv_gift_name);
        TextView tvToShop = baseViewHolder.findViewById(R.id.tv_to_shop);
        TextView tvStatus = baseViewHolder.findViewById(R.id.tv_status);
        TextView tvLimit = baseViewHolder.findViewById(R.id.tv_limit);
        TextView tvFrequency = baseViewHolder.findViewById(R.id.tv_frequency);
        TextView tvTime = baseViewHolder.findViewById(R.id.tv_time);
        TextView tvPrice = baseViewHolder.findViewById(R.id.tv_price);
        TextView tvExpand = baseViewHolder.findViewById(R.id.tv_expand);
        LinearLayout layoutIsExpand = baseViewHolder.findViewById(R.id.layout_isExpand);
        InvalidationCircleGiftListBean.ListBean listBean = (InvalidationCircleGiftListBean.ListBean) data;
        if (listBean == null) {
            return;
        }
        baseViewHolder.findViewById(R.id.img_edit).setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("已失效");
        tvGiftName.setText(TextUtils.isEmpty(listBean.giftName) ? "" : listBean.giftName);
        if (!TextUtils.isEmpty(listBean.giftDesc)) {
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
            }
        }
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
            tvPrice.setText("礼包市场总价值约0元");
        }
        //展开&隐藏
        layoutIsExpand.setVisibility(listBean.isExpand ? View.VISIBLE : View.GONE);
        tvExpand.setSelected(listBean.isExpand);
        tvExpand.setOnClickListener(v -> {
            listBean.isExpand = !listBean.isExpand;
            tvExpand.setSelected(listBean.isExpand);
            layoutIsExpand.setVisibility(listBean.isExpand ? View.VISIBLE : View.GONE);
        });
    }
}
