/*
 * Shows a paged list of follow, like and collection records and renders one row per record.
 * RefreshActivity drives paging: loadListData requests page kPage and always hands setListData a
 * list. getViewHolder inflates the row layout and BindViewHolder fills it from one ListBean. Each
 * row's caption and right-hand panel depend on which part of extendBizInfo is present.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.custom.RoundAngleImageView;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.AttentionCollectBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class AttentionCollectListActivity extends RefreshActivity<AttentionCollectBean.ListBean> {
    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionCollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("关注收藏")
                .builder();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadListData() {
        // Every path ends in setListData; a failed, unparsable or empty response passes a new
        // empty list rather than returning without a call.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                AttentionCollectBean bean = JSONUtils.getObject(api.responseData, AttentionCollectBean.class);
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    setListData(new ArrayList<>());
                    return;
                }
                setListData(bean.list);
            } else {
                setListData(new ArrayList<>());
            }
        }).getAttentionCollectMessage(kPage);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_attention_collect));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holde, int position, int viewType, Object data) {
        AttentionCollectBean.ListBean bean = (AttentionCollectBean.ListBean) data;
        BaseViewHolder helder = (BaseViewHolder) holde;
        // Views are looked up before the null check, so these casts must match the row layout even
        // when the item is null.
        CircleImageView imgAvatar = (CircleImageView) helder.findViewById(R.id.img_avatar);
        TextView tvName = (TextView) helder.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) helder.findViewById(R.id.tv_time);
        TextView tvAttention = (TextView) helder.findViewById(R.id.tv_attention);
        RoundAngleImageView imgCover = (RoundAngleImageView) helder.findViewById(R.id.img_cover);
        FrameLayout layoutRight = (FrameLayout) helder.findViewById(R.id.layout_right);
        TextView tvBusinessCircleName = (TextView) helder.findViewById(R.id.tv_business_circle_name);

        if (null == bean) {
            return;
        }
        // With no extendBizInfo, only the time is set and the other views keep what the layout or
        // an earlier binding left.
        if (bean.extendBizInfo != null) {
            if (bean.extendBizInfo.userInfo != null) {
                if (!TextUtils.isEmpty(bean.extendBizInfo.userInfo.userName)) {
                    tvName.setText(bean.extendBizInfo.userInfo.userName);
                } else {
                    tvName.setText("");
                }
                // A default avatar mipmap goes with the URL; with no userInfo at all, the default
                // is set directly.
                ImageLoader.loadImage(mContext, imgAvatar, bean.extendBizInfo.userInfo.avatar, R.mipmap.default_nor_avatar);
            } else {
                tvName.setText("");
                imgAvatar.setImageResource(R.mipmap.default_nor_avatar);
            }
            // Cases are tried in order: a dynamic beats districtName, which beats merchantId, and
            // title comes last. A record with both a dynamic and a districtName shows the
            // liked-video caption with the cover, and the district is ignored.
            if (bean.extendBizInfo.dynamic != null) {
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                tvBusinessCircleName.setVisibility(View.INVISIBLE);
                layoutRight.setVisibility(View.VISIBLE);
                imgCover.setVisibility(View.VISIBLE);
                tvAttention.setText("点赞了视频");
                ImageLoader.loadImage(mContext, imgCover, bean.extendBizInfo.dynamic.cover, R.mipmap.default_nor_avatar);
            } else if (!TextUtils.isEmpty(bean.extendBizInfo.districtName)) {
                tvBusinessCircleName.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.VISIBLE);
                imgCover.setVisibility(View.INVISIBLE);
                tvAttention.setText("关注了商圈");
                tvBusinessCircleName.setText(bean.extendBizInfo.districtName);
            } else if (!TextUtils.isEmpty(bean.extendBizInfo.merchantId)) {
                tvBusinessCircleName.setVisibility(View.INVISIBLE);
                layoutRight.setVisibility(View.INVISIBLE);
                imgCover.setVisibility(View.INVISIBLE);
                tvAttention.setText("收藏了门店");
            } else {
                layoutRight.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(bean.title)) {
                    tvAttention.setText(bean.title);
                } else {
                    tvAttention.setText("");
                }
            }
        }
        // The time is set for every non-null item, whichever branch ran above.
        if (!TextUtils.isEmpty(bean.sendTime)) {
            tvTime.setText(bean.sendTime);
        } else {
            tvTime.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }
}
