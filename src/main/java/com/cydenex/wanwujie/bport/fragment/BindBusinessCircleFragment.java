/*
 * Shows a list of gift packages fetched from BusinessCircleApi, with one expandable card per
 * package and pull-to-refresh switched off. loadListData sends the request and hands
 * RefreshFragment a list on every path, falling back to an empty one on an error or an empty
 * reply. The base class then uses getViewHolder and BindViewHolder for each row. BindViewHolder
 * turns the bean's string fields into labelled text with the values highlighted through HTML, and
 * puts fallback text in place of empty fields. The expanded state is stored on each bean, so it
 * survives view recycling, and tapping the bound-count label opens the business circle list for
 * that gift.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.GiftBindBusinessCircleListActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.BindBusinessCircleGiftListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.utils.JSONUtils;

import java.util.ArrayList;

/**
 * 功能：绑定商圈礼包列表
 */
public class BindBusinessCircleFragment extends RefreshFragment<BindBusinessCircleGiftListBean.ListBean> {

    @Override
    public void initView() {
        super.initView();
        // Called after super.initView so this setting is applied on top of whatever the base setup
        // does.
        setRefreshEnabled(false);
    }

    @Override
    public void loadListData() {
        // Every branch calls setListData exactly once, so a failed request, an unparsable reply or
        // a reply with no list all end as an empty list.
        new BusinessCircleApi(mContext, result -> {
            if (ApiHelper.filterError(result)) {
                BindBusinessCircleGiftListBean bean = JSONUtils.getObject(result.responseData, BindBusinessCircleGiftListBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setListData(bean.list, false);
                    return;
                }
                setListData((new ArrayList<>()));
                return;
            }
            setListData(new ArrayList<>());
        }).getBindBusinessCircleList();
    }

    @Override
    protected int getSpacingInPixels() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_bind_business_circle));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tv_gift_name = (TextView) baseViewHolder.findViewById(R.id.tv_gift_name);
        TextView tv_bind_num = (TextView) baseViewHolder.findViewById(R.id.tv_bind_num);
        TextView tv_to_shop = (TextView) baseViewHolder.findViewById(R.id.tv_to_shop);
        TextView tv_limit = (TextView) baseViewHolder.findViewById(R.id.tv_limit);
        TextView tv_frequency = (TextView) baseViewHolder.findViewById(R.id.tv_frequency);
        TextView tv_time = (TextView) baseViewHolder.findViewById(R.id.tv_time);
        TextView tv_price = (TextView) baseViewHolder.findViewById(R.id.tv_price);
        TextView tv_expand = (TextView) baseViewHolder.findViewById(R.id.tv_expand);
        LinearLayout layout_isExpand = (LinearLayout) baseViewHolder.findViewById(R.id.layout_isExpand);
        // A null item skips all binding below.
        BindBusinessCircleGiftListBean.ListBean objBean = (BindBusinessCircleGiftListBean.ListBean) item;

        if (objBean != null) {
            //绑定**商圈
            if (!TextUtils.isEmpty(objBean.giftDistrictNum)) {
                // For example giftDistrictNum "3" renders as "绑定3个商圈"; an empty value shows a
                // count of zero instead.
                tv_bind_num.setText(String.format("绑定%s个商圈", objBean.giftDistrictNum));
            } else {
                tv_bind_num.setText("绑定0个商圈");
            }
            //礼包名称
            if (!TextUtils.isEmpty(objBean.giftName)) {
                tv_gift_name.setText(objBean.giftName);
            } else {
                tv_gift_name.setText("");
            }
            //到店礼包福利
            if (!TextUtils.isEmpty(objBean.giftDesc)) {
                // The field value is spliced into the markup inside a font tag, so only the value
                // is coloured and the fixed label stays plain.
                tv_to_shop.setText(Html.fromHtml("到店礼包福利：到店免费送" + "<font color=#E5646F>" + objBean.giftDesc + "</font>"));
            } else {
                tv_to_shop.setText("到店礼包福利：无");
            }
            //礼包限制条件
            if (!TextUtils.isEmpty(objBean.giftLimit)) {
                tv_limit.setText(Html.fromHtml("礼包限制条件：" + "<font color=#E5646F>" + objBean.giftLimit + "</font>"));
            } else {
                tv_limit.setText("礼包限制条件：无");
            }
            //每位顾客每天可享受N次到店礼包福利
            //单位1:每天,2:每周,3:每月,4:每年
            String giftFrequencyUnit = "";
            if (!TextUtils.isEmpty(objBean.giftFrequencyUnit)) {
                switch (objBean.giftFrequencyUnit) {
                    case "1":
                        giftFrequencyUnit = "每天";
                        break;
                    case "2":
                        giftFrequencyUnit = "每周";
                        break;
                    case "3":
                        giftFrequencyUnit = "每月";
                        break;
                    case "4":
                        giftFrequencyUnit = "每年";
                        break;
                }
            }
            // Both parts are required: with unit "2" and giftFrequencyNum "3" the text reads
            // 每位顾客每周可享受3次到店礼包福利, with the unit and count highlighted; if either is missing the
            // line is cleared.
            if (!TextUtils.isEmpty(giftFrequencyUnit) && !TextUtils.isEmpty(objBean.giftFrequencyNum)) {
                tv_frequency.setText(Html.fromHtml("每位顾客" + "<font color=#E5646F>" + giftFrequencyUnit + "</font>" + "可享受" + "<font color=#E5646F>" + objBean.giftFrequencyNum + "次" + "</font>" + "到店礼包福利"));
            } else {
                tv_frequency.setText("");
            }
            //礼包有效期
            if (!TextUtils.isEmpty(objBean.giftBeginTime) && !TextUtils.isEmpty(objBean.giftEndTime)) {
                tv_time.setText(Html.fromHtml("礼包有效期：" + "<font color=#E5646F>" + objBean.giftBeginTime + "</font>" + "至" + "<font color=#E5646F>" + objBean.giftEndTime + "</font>"));
            } else {
                tv_time.setText("礼包有效期：无");
            }
            //礼包市场总价值
            if (!TextUtils.isEmpty(objBean.giftTotalPrice)) {
                tv_price.setText(Html.fromHtml("礼包市场总价值约" + "<font color=#E5646F>" + objBean.giftTotalPrice + "元" + "</font>" + "，现在免费送！！！"));
            } else {
                tv_price.setText("礼包市场总价值约0元");
            }
            //展开&隐藏
            layout_isExpand.setVisibility(objBean.isExpand ? View.VISIBLE : View.GONE);
            tv_expand.setSelected(objBean.isExpand);
            // The listener is replaced on each bind and captures this row's bean, so a tap flips
            // the flag stored on the bean and updates only this holder's views.
            tv_expand.setOnClickListener(v -> {
                objBean.isExpand = !objBean.isExpand;
                tv_expand.setSelected(objBean.isExpand);
                layout_isExpand.setVisibility(objBean.isExpand ? View.VISIBLE : View.GONE);
            });
            // Passes the whole bean to the business circle list screen for this gift.
            tv_bind_num.setOnClickListener(v -> GiftBindBusinessCircleListActivity.start(getActivity(), objBean));


        }
    }
}
