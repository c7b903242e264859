/*
 * Lays out saved drafts as cards showing content, a publish time and a cover image, with a badge
 * for video drafts. The cover is first fetched as a bitmap only to learn its size; the card is
 * then resized to half the screen width at the cover's aspect ratio, and the image is loaded into
 * it through the image loader. Tapping a video draft reopens it in the video publishing screen.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.PublishVideoActiviy;
import com.cydenex.wanwujie.bport.bean.ImageVideoDetailBean;

import function.utils.TimeUtils;
import function.utils.UiUtil;
import function.utils.imageloader.ImageLoader;

public class DraftBoxAdapter extends BaseQuickAdapter<ImageVideoDetailBean, BaseViewHolder> {
    private Context mContext;

    public DraftBoxAdapter(Context context) {
        super(R.layout.item_draft_box, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageVideoDetailBean item) {
        RelativeLayout allLl = holder.getView(R.id.all_ll);
        ImageView ivBgImage = holder.getView(R.id.iv_bg_image);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);

        if (item != null) {
            // Set on every bind, so a recycled card does not keep a stale video badge.
            holder.setVisible(R.id.img_video_type, item.isVideo);

            if (!TextUtils.isEmpty(item.content)) {
                tvContent.setText(item.content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setText("");
                tvContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.publishTime)) {
                // publishTime is parsed with the same year-month-day-hour-minute pattern it is
                // stored in; drafts from the current year are reformatted by TimeUtils.getTime,
                // older ones show the stored string unchanged.
                long aLong = TimeUtils.getStringToDate(item.publishTime, "yyyy年MM月dd日 HH:mm");
                if (TimeUtils.isCurrentYear(aLong)) {
                    tvTime.setText(TimeUtils.getTime(aLong));
                } else {
                    tvTime.setText(item.publishTime);
                }
            } else {
                tvTime.setText("");
            }

            if (!TextUtils.isEmpty(item.cover)) {
                // With an empty or null cover, neither the card size nor the image is changed
                // here.
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.cover)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                // Half the screen width minus margins; height keeps the cover's aspect ratio
                                int maxWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px(24)) / 2;
                                // For example, a 1080 px screen where 24 dp is 72 px gives (1080 -
                                // 72) / 2 = 504 px of width; a 1000 x 1500 cover then gives a
                                // height of 504 * 1500 / 1000 = 756 px. The division is done in
                                // float and truncated to int.
                                int finalWidth = maxWidth;
                                int finalHeight = (int) ((float) finalWidth * height / width);

                                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(maxWidth, finalHeight);
                                allLl.setLayoutParams(relativeLayoutParams);

                                Log.d("onResourceReady=====>", "width====>" + width + "====height=====" + height);
                                // The cover is loaded a second time, now into the view, after the
                                // card has its final size.
                                ImageLoader.loadImage(mContext, ivBgImage, item.cover, R.mipmap.icon_default_image);
                            }
                        });
            }

            // Image drafts have no tap action; only video drafts open the publishing screen, with
            // the whole bean passed along.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isVideo) {
                        PublishVideoActiviy.startActivity(mContext, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
