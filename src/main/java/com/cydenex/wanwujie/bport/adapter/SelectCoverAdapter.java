/*
 * Shows bitmaps as a horizontal strip of cover thumbnails. Each image's width is set to one
 * seventh of the screen width minus 30dp, and its height fills the parent.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;

import function.utils.UiUtil;

import java.util.List;

public class SelectCoverAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    private Context mContext;
    public SelectCoverAdapter(Context mContext, List<Bitmap> paths) {
        super(R.layout.item_select_cover,paths);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView img = (ImageView) helper.getView(R.id.img);
        // With a 1080px screen and 30dp = 90px, the width is (1080 - 90) / 7 = 141 px, after
        // integer division.
        int size = (UiUtil.getScreenWidth() - UiUtil.dip2px(30)) / 7;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(params);
        // A null bitmap leaves whatever image the recycled view already holds.
        if (null!=item)
            img.setImageBitmap(item);
    }
}
