/*
 * Shows a paged, pull-to-refresh list of received likes on top of RefreshActivity. The base class
 * calls loadListData, and the response callback always hands a list back through setListData.
 * getViewHolder and BindViewHolder then draw each row from a PriseBean.ListBean: avatar, video
 * cover, name, time and an icon when isAttention is set. Tapping a row opens SuperPlayerActivity
 * with the row's playUrl.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.custom.RoundAngleImageView;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.PriseBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

/**
 * The type argument is the row item type, and BindViewHolder casts each bound object to it.
 */
public class PriseListActivity extends RefreshActivity<PriseBean.ListBean> {

    /**
     * No extras are passed, because the list depends only on the page the base class requests.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, PriseListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {}

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("收到的赞").builder();
    }

    @Override
    public void loadListData() {
        // A failed request, a null payload and an empty list all end in setListData with an empty
        // list, so every outcome reports a result to the base class.
        BusinessCircleApi api = new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                PriseBean priseBean = JSONUtils.getObject(response.responseData, PriseBean.class);
                if(priseBean == null || priseBean.list == null || priseBean.list.size() <= 0){
                    setListData(new ArrayList<>());
                }else{
                    setListData(priseBean.list);
                }
            }else {
                setListData(new ArrayList<>());
            }
        });
        // kPage comes from the base class and picks which page of likes is requested.
        api.getPriseList(kPage);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every row uses the item_prise layout, so viewType is ignored.
        BaseViewHolder baseViewHolder = new BaseViewHolder(inflateContentView(R.layout.item_prise));
        return baseViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object o) {
        PriseBean.ListBean data = (PriseBean.ListBean) o;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        CircleImageView imgAvatar = (CircleImageView) baseViewHolder.findViewById(R.id.img_avatar);
        TextView tvName = (TextView) baseViewHolder.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) baseViewHolder.findViewById(R.id.tv_time);
        RoundAngleImageView imgCover = (RoundAngleImageView) baseViewHolder.findViewById(R.id.img_cover);

        if(data != null){
            //头像
            ImageLoader.loadImage(mContext, imgAvatar, data.avatar, R.mipmap.default_nor_avatar);
            //视频封面
            ImageLoader.loadImage(mContext, imgCover, data.cover, R.mipmap.default_nor_avatar);
            //用户名
            if (!TextUtils.isEmpty(data.userName))
                tvName.setText(data.userName);
            else
                tvName.setText("");
            //时间
            if (!TextUtils.isEmpty(data.createTime))
                tvTime.setText(data.createTime);
            else
                tvTime.setText("");
            //是否关注
            if (data.isAttention) {
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_fans);
                // setCompoundDrawables draws nothing unless bounds are set; here they come from
                // the drawable's minimum size.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, rightDrawable, null);
            }else{
                // The icon is cleared for rows that are not followed, because a recycled view may
                // still carry it.
                tvName.setCompoundDrawables(null, null, null, null);
            }
            //跳转至视频播放
            baseViewHolder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(data.playUrl)) {
                    Intent intent = new Intent(mContext, SuperPlayerActivity.class);
                    // The player reads the video address from the extra named mp4_url.
                    intent.putExtra("mp4_url", data.playUrl);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }
}
