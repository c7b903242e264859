/*
 * Paged list of published videos, topped by a "本地草稿" entry that shows how many video drafts are in
 * the Reservoir cache. mIsMine comes from the arguments and decides whether rows show a
 * review-state label. needRegisterEvent enables the Otto subscription, so a 视频发布成功 event reloads
 * the list and REFRESH_DRAFT_BOX re-reads the draft count. The draft count is also re-read on
 * every resume. Tapping a row that has a play url opens SuperPlayerActivity with it.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anupcowkur.reservoir.Reservoir;
import com.squareup.otto.Subscribe;
import com.wb.base.enums.RefreshEvent;
import com.wb.base.util.json.JsonUtil;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.DraftBoxActivity;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.ImageVideoDetailBean;
import com.cydenex.wanwujie.bport.bean.PublishVideoListBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.utils.JSONUtils;
import function.utils.NumUtils;
import function.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态-视频：给定作者（门店）发布的视频，入口"本地草稿"（带视频草稿数）；发布成功后刷新
 */
public class VideoDynamicFragment extends RefreshFragment<PublishVideoListBean.ListBean> {

    /**
     * This stays false unless initView finds loginUserId among the comma-separated author ids.
     */
    private boolean mIsMine;
    private TextView mTvDraftBox;

    /**
     * @param authorIdArray 作者id，多个用","分隔
     * @param loginUserId   当前登录的id；它在作者之中时显示审核状态
     */
    public static VideoDynamicFragment getInstance(String authorIdArray, String loginUserId) {
        VideoDynamicFragment fragment = new VideoDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("authorIdArray", authorIdArray);
        bundle.putString("loginUserId", loginUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bp_fragment_video_dynamic;
    }

    @Override
    public void initView() {
        // Read before super.initView, which already runs the first loadListData.
        Bundle bundle = getArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("authorIdArray"))) {
            // For example, "a,b,c" with loginUserId "b" gives true, but "a, b" with "b" gives
            // false because the pieces are not trimmed. A null loginUserId is never found.
            mIsMine = Arrays.asList(bundle.getString("authorIdArray").split(",")).contains(bundle.getString("loginUserId"));
        }
        mTvDraftBox = getView().findViewById(R.id.tv_video_draft_box);
        mTvDraftBox.setOnClickListener(v -> DraftBoxActivity.start(mContext, true));
        super.initView();
    }

    @Override
    public void loadListData() {
        // isCircle=false narrows the list to the logged-in merchant (storeId, or brandId for a company).
        new BusinessCircleApi(mContext, api -> {
            // A failed request, an unparsable reply and a null list all become an empty list.
            PublishVideoListBean data = ApiHelper.filterError(api) ? JSONUtils.getObject(api.responseData, PublishVideoListBean.class) : null;
            // kPage is the current page from RefreshFragment, sent together with "DESC".
            setListData(data != null && data.list != null ? data.list : new ArrayList<>());
        }).getPublishVideoList(kPage, "DESC", false);
    }

    @Override
    protected boolean needRegisterEvent() {
        // Without this registration the @Subscribe method below would receive no events.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        showDraftNum();
    }

    @Subscribe
    public void refresh(RefreshEvent event) {
        if (event == RefreshEvent.视频发布成功) {
            refresh();
        } else if (event == RefreshEvent.REFRESH_DRAFT_BOX) {
            showDraftNum();
        }
    }

    /**
     * "本地草稿"后显示缓存中的视频草稿数（DraftBoxActivity 删除后回到此页时重读）
     */
    private void showDraftNum() {
        // A missing cache key or any exception while reading leaves the count at what it had
        // reached, which is 0 unless the failure happens partway through the loop.
        int num = 0;
        try {
            if (Reservoir.contains("draft_box_cache_key_")) {
                List<ImageVideoDetailBean> drafts = Reservoir.get("draft_box_cache_key_", new JsonUtil.TypeToken<List<ImageVideoDetailBean>>() {}.getType());
                // Only drafts marked isVideo are counted, so image drafts in the same cache are
                // skipped.
                for (ImageVideoDetailBean draft : drafts) {
                    if (draft.isVideo) {
                        num++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, two video drafts show "本地草稿（2）", and none show plain "本地草稿".
        mTvDraftBox.setText(num > 0 ? "本地草稿（" + num + "）" : "本地草稿");
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.bp_item_video_dynamic));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        PublishVideoListBean.ListBean item = (PublishVideoListBean.ListBean) data;
        BaseViewHolder helper = (BaseViewHolder) holder;
        ImageView imgCover = helper.findViewById(R.id.img_cover);
        TextView tvTitle = helper.findViewById(R.id.tv_title);
        TextView tvTime = helper.findViewById(R.id.tv_time);
        TextView tvState = helper.findViewById(R.id.tv_state);
        TextView tvPlayNum = helper.findViewById(R.id.tv_play_num);
        TextView tvPriseNum = helper.findViewById(R.id.tv_prise_num);
        TextView tvCommentNum = helper.findViewById(R.id.tv_comment_num);
        if (item == null) {
            return;
        }
        ImageLoader.loadImage(mContext, imgCover, item.cover, R.mipmap.default_nor_avatar);
        tvTitle.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
        tvTime.setText(TextUtils.isEmpty(item.createTime) ? "" : item.createTime);
        // A null heat passes null to formatCount, which shows "0".
        tvPlayNum.setText(formatCount(item.heat == null ? null : item.heat.viewCount));
        tvPriseNum.setText(formatCount(item.heat == null ? null : item.heat.praiseCount));
        tvCommentNum.setText(formatCount(item.heat == null ? null : item.heat.commentCount));
        // status "1": 审核拒绝, "2": 已发布（state FH0020.02 为被下架）, "3": 审核中; shown on one's own videos only
        String state = "";
        // Rows from other authors get an empty label, and so does an unknown status, so the label
        // is hidden.
        if (mIsMine && item.status != null) {
            switch (item.status) {
                case "1":
                    state = "审核拒绝";
                    break;
                case "2":
                    state = TextUtils.equals(item.state, "FH0020.02") ? "被下架" : "";
                    break;
                case "3":
                    state = "审核中";
                    break;
            }
        }
        tvState.setText(state);
        // 审核中 is shown in amber and every other label in red. The colour is set even when the
        // label is hidden.
        tvState.setTextColor(Color.parseColor("审核中".equals(state) ? "#FEB70C" : "#FF6582"));
        tvState.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        helper.itemView.setOnClickListener(v -> {
            // A row with an empty playUrl ignores taps.
            if (!TextUtils.isEmpty(item.playUrl)) {
                Intent intent = new Intent(mContext, SuperPlayerActivity.class);
                intent.putExtra("mp4_url", item.playUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * 数量：10000及以上显示为"x.xw"，非数字显示原文
     */
    private String formatCount(String count) {
        // A null or empty count shows "0".
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            int num = Integer.parseInt(count);
            // For example, "12345" passes through NumUtils.div with scale 1 and comes out as a
            // one-decimal figure followed by "w", while "9999" stays below the threshold.
            if (num >= 10000) {
                return String.format("%sw", NumUtils.div(count, "10000", 1));
            }
            // A zero or negative count such as "-3" shows "0". Positive counts below 10000 keep
            // their original text.
            return num > 0 ? count : "0";
        } catch (NumberFormatException e) {
            // Text that does not parse as an int is shown unchanged, for example "abc" or a value
            // beyond int range such as "3000000000".
            return count;
        }
    }
}
