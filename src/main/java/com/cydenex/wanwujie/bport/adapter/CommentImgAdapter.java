/*
 * Shows each comment attachment as a rounded thumbnail loaded from its url, passing the default
 * avatar resource to the image loader, and shows a play badge only for video items.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wb.base.custom.RoundAngleImageView;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.bean.VideoImgBean;

import function.utils.imageloader.ImageLoader;

public class CommentImgAdapter extends BaseQuickAdapter<VideoImgBean, BaseViewHolder> {

    private Context mContext;

    public CommentImgAdapter(Context context) {
        super(R.layout.item_comment_img_, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoImgBean bean) {
        RoundAngleImageView ivImg = holder.getView(R.id.img);
        ImageView imgVideo = holder.getView(R.id.img_video);
        if (bean != null) {
            ImageLoader.loadImage(mContext, ivImg, bean.url, R.mipmap.default_nor_avatar);
            imgVideo.setVisibility(bean.isVideo ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position and does not carry another item's thumbnail.
        return position;
    }
}
