/*
 * Lists the merchant's published videos in a paged, refreshable list, with a toggle that flips the
 * order by publish time. loadListData asks BusinessCircleApi for page kPage and hands the rows to
 * the RefreshActivity base through setListData. It passes an empty list when the request fails.
 * BindViewHolder fills each row with cover, text, time, counts and a review status label. A swipe
 * menu deletes a video through deleteVideo, which drops the row from the base class's list once
 * the server accepts, and tapping a row plays its video in SuperPlayerActivity.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wb.base.custom.RoundAngleImageView;
import com.wb.base.view.easySwipemenuLayout.EasySwipeMenuLayout;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.PublishVideoListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.NumUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class PublishVideoListActivity extends RefreshActivity<PublishVideoListBean.ListBean> {

    /**
     * Opens the list screen with no extras; the rows come from the server, not from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PublishVideoListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_sort)
    TextView tvSort;

    /**
     * True means newest first: loadListData sends "DESC" while it is true and "ASC" while it is
     * false, and the sort label follows the same flag.
     */
    private boolean mIsTimeSort = true;

    @Override
    protected void initData() {
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("发布的视频")
                .builder();
    }

    @Override
    public void loadListData() {
        // Every response, failed or empty, ends in exactly one setListData call, so the list
        // always gets an answer for the page it asked for.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                final PublishVideoListBean data = JSONUtils.getObject(api.responseData, PublishVideoListBean.class);
                // A null body, a null list or zero rows are handled the same way as a failed
                // request: the page gets an empty list.
                if (data != null && data.list != null && data.list.size() > 0) {
                    setListData(data.list);
                } else {
                    setListData(new ArrayList());
                }
            } else {
                setListData(new ArrayList());
            }
        }).getPublishVideoList(kPage, mIsTimeSort ? "DESC" : "ASC", true);

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_publish_video));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object bean) {
        PublishVideoListBean.ListBean item = (PublishVideoListBean.ListBean) bean;
        BaseViewHolder helper = (BaseViewHolder) holder;
        RoundAngleImageView imgCover = (RoundAngleImageView) helper.findViewById(R.id.img_cover);
        TextView tvTitle = (TextView) helper.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) helper.findViewById(R.id.tv_time);
        TextView tvPlayNum = (TextView) helper.findViewById(R.id.tv_play_num);
        TextView tvState = (TextView) helper.findViewById(R.id.tv_state);
        TextView tvPriseNum = (TextView) helper.findViewById(R.id.tv_prise_num);
        TextView tvCommentNum = (TextView) helper.findViewById(R.id.tv_comment_num);
        if (item != null) {
            ImageLoader.loadImage(mContext, imgCover, item.cover, R.mipmap.default_nor_avatar);
            if (!TextUtils.isEmpty(item.content)) {
                tvTitle.setText(item.content);
            } else {
                tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(item.createTime)) {
                tvTime.setText(item.createTime);
            } else {
                tvTime.setText("");
            }
            // A row without heat data shows zero counts and still gets its status label.
            if (item.heat == null) {
                item.heat = new PublishVideoListBean.ListBean.HeatBean();
            }
            if (item.heat != null) {
                // Counts arrive as strings and are parsed with Integer.parseInt, so they must hold
                // whole numbers. A value of 10000 or more is divided by 10000 through NumUtils.div
                // and given a "w" suffix. For example, 12000 takes the "w" branch, 9999 is shown
                // as "9999", and zero or a negative value shows "0". The praise and comment counts
                // below follow the same rules.
                if (!TextUtils.isEmpty(item.heat.viewCount)) {
                    if (Integer.parseInt(item.heat.viewCount) > 0) {
                        if (Integer.parseInt(item.heat.viewCount) >= 10000) {
                            tvPlayNum.setText(String.format("%sw", NumUtils.div(item.heat.viewCount, "10000", 1)));
                        } else {
                            tvPlayNum.setText(item.heat.viewCount);
                        }
                    } else {
                        tvPlayNum.setText("0");
                    }
                } else {
                    tvPlayNum.setText("0");
                }
                if (!TextUtils.isEmpty(item.status)) {
                    // status "1": 审核拒绝, "2": 已发布, "3": 审核中
                    final int state;
                    // The server code is first turned into a local state so the display switch
                    // below can handle each case. An unknown code becomes -1, which matches no
                    // display case, so nothing is set on tvState for it.
                    switch (item.status) {
                        case "1":
                            state = 2;
                            break;
                        case "2":
                            state = 1;
                            break;
                        case "3":
                            state = 0;
                            break;
                        default:
                            state = -1;
                            break;
                    }
                    switch (state) {
                        case 0:
                            tvState.setText("审核中");
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setTextColor(Color.parseColor("#FEB70C"));
                            break;
                        case 1:
                            //只有下架的状态会有不同，其余的都不显示任何东西
                            if (TextUtils.equals(item.state, "FH0020.02")) {
                                tvState.setText("被下架");
                                tvState.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#FF6582"));
                            } else {
                                // Clearing the text and hiding the label matters because row views
                                // are reused and may still carry a label from another video.
                                tvState.setText("");
                                tvState.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("审核拒绝");
                            tvState.setTextColor(Color.parseColor("#FF6582"));
                            break;
                    }
                } else {
                    tvState.setText("");
                    tvState.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.heat.praiseCount)) {
                    if (Integer.parseInt(item.heat.praiseCount) > 0) {
                        if (Integer.parseInt(item.heat.praiseCount) >= 10000) {
                            tvPriseNum.setText(String.format("%sw", NumUtils.div(item.heat.praiseCount, "10000", 1)));
                        } else {
                            tvPriseNum.setText(item.heat.praiseCount);
                        }
                    } else {
                        tvPriseNum.setText("0");
                    }
                } else {
                    tvPriseNum.setText("0");
                }
                if (!TextUtils.isEmpty(item.heat.commentCount)) {
                    if (Integer.parseInt(item.heat.commentCount) > 0) {
                        if (Integer.parseInt(item.heat.commentCount) >= 10000) {
                            tvCommentNum.setText(String.format("%sw", NumUtils.div(item.heat.commentCount, "10000", 1)));
                        } else {
                            tvCommentNum.setText(item.heat.commentCount);
                        }
                    } else {
                        tvCommentNum.setText("0");
                    }
                } else {
                    tvCommentNum.setText("0");
                }
            }
            // The delete button sits in the swipe menu. A row without an id sends no request, and
            // the menu is closed after the tap in both cases.
            helper.findViewById(R.id.right).setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.id)) {
                    deleteVideo(item.id);
                }
                ((EasySwipeMenuLayout) helper.findViewById(R.id.easySwipeMenuLayout)).resetStatus();
            });
            helper.findViewById(R.id.content).setOnClickListener(v -> {
                // Playback starts only when the row has a play address, which goes to
                // SuperPlayerActivity under the extra key "mp4_url".
                if (!TextUtils.isEmpty(item.playUrl)) {
                    Intent intent = new Intent(mContext, SuperPlayerActivity.class);
                    intent.putExtra("mp4_url", item.playUrl);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 删除视频
     */
    private void deleteVideo(String id) {
        // On success, the first row with the same id is removed from the list held by the base
        // class, and the whole adapter is refreshed. The loop breaks right after the remove, so
        // the for-each iterator never moves on over the changed list. The success toast shows even
        // when no row matches, and on error nothing changes.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                if (getList() != null && getList().size() > 0) {
                    for (PublishVideoListBean.ListBean item : getList()) {
                        if (TextUtils.equals(item.id, id)) {
                            getList().remove(item);
                            _adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                showToast("删除成功");
            }
        }).deleteVideo(id);
    }

    @OnClick({R.id.tv_sort})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sort) {
            //排序切换
            kPage = 1;
            mIsTimeSort = !mIsTimeSort;
            // Starting from the default, the first tap sets the flag to false, shows "发布时间由远到近"
            // and requests "ASC"; a second tap goes back to "DESC".
            tvSort.setText(mIsTimeSort ? "发布时间由近到远" : "发布时间由远到近");
            loadListData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video_list;
    }
}
