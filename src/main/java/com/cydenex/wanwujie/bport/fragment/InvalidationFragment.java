/*
 * List of expired gifts. It reuses the parent's row layout and binding, loads its data from
 * getInvalidationCircleList, and then marks each row as expired and hides its edit icon.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.UnbindBusinessCircleGiftListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.utils.JSONUtils;

import java.util.ArrayList;

/**
 * 功能：已失效的到店礼包列表（行同未绑定商圈的礼包；Otto 不继承父类的订阅，列表只加载一次）
 */
public class InvalidationFragment extends UnbindBusinessCircleFragment {

    @Override
    public void loadListData() {
        new BusinessCircleApi(mContext, api -> {
            // A failed request, an unparsable reply, a null list and an empty list all reach
            // setListData with a new empty list. The list is therefore handed data on every reply.
            if (ApiHelper.filterError(api)) {
                UnbindBusinessCircleGiftListBean bean = JSONUtils.getObject(api.responseData, UnbindBusinessCircleGiftListBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setListData(bean.list, false);
                    return;
                }
            }
            setListData(new ArrayList<>());
        }).getInvalidationCircleList();
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        // This runs after the parent's binding, so the status text and the hidden edit icon
        // replace whatever the parent set on those views.
        super.BindViewHolder(holder, position, viewType, data);
        // For a null item only the parent's binding applies.
        if (data == null) {
            return;
        }
        // An expired gift shows "已失效" and cannot be edited.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tvStatus = baseViewHolder.findViewById(R.id.tv_status);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("已失效");
        baseViewHolder.findViewById(R.id.img_edit).setVisibility(View.GONE);
    }
}
