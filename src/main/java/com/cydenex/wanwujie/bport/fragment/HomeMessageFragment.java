/*
 * Message tab with three entries, each opening its own list screen. It fetches unread counts and
 * shows each one in its badge, hiding a badge when its count is zero. initData does nothing, so
 * counts are fetched only from onResume while the tab is visible and from onHiddenChanged when it
 * is shown again. The second hook covers a hidden fragment being shown, which does not run
 * onResume.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.view.View;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.AttentionCollectListActivity;
import com.cydenex.wanwujie.bport.activity.ShopEvaluationListActivity;
import com.cydenex.wanwujie.bport.activity.SystemMessageListActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.fragment.BaseFragment;
import function.utils.JSONUtils;

/**
 * 功能：消息（系统消息、店铺评价、关注收藏），各入口显示未读数；页面显示时刷新未读数
 */
public class HomeMessageFragment extends BaseFragment {
    private TextView tvSysUnread;
    private TextView tvCommentUnread;
    private TextView tvFollowUnread;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message;
    }

    @Override
    protected void initView() {
        View root = getView();
        tvSysUnread = root.findViewById(R.id.tv_sys_unread);
        tvCommentUnread = root.findViewById(R.id.tv_comment_unread);
        tvFollowUnread = root.findViewById(R.id.tv_follow_unread);
        root.findViewById(R.id.layout_system_message).setOnClickListener(v -> SystemMessageListActivity.start(mContext));
        root.findViewById(R.id.layout_shop_evaluation).setOnClickListener(v -> ShopEvaluationListActivity.start(mContext));
        root.findViewById(R.id.layout_attention_collect).setOnClickListener(v -> AttentionCollectListActivity.start(mContext));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从消息列表返回时刷新（列表会把消息置为已读）
        if (!isHidden()) {
            getMessageUnreadNum();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMessageUnreadNum();
        }
    }

    private void getMessageUnreadNum() {
        new BusinessCircleApi(getActivity(), api -> {
            // The getView check drops a reply that arrives after the fragment's view is gone, so
            // the badges are never touched without their view.
            if (ApiHelper.filterError(api) && getView() != null) {
                GiftNumBean bean = JSONUtils.getObject(api.responseData, GiftNumBean.class);
                if (bean != null) {
                    // sysUnreadNum goes to the system badge, commentNum to the evaluation badge
                    // and followNum to the follow/collect badge.
                    showUnread(tvSysUnread, bean.sysUnreadNum);
                    showUnread(tvCommentUnread, bean.commentNum);
                    showUnread(tvFollowUnread, bean.followNum);
                }
            }
        }).getMessageUnreadNum(false);
    }

    /**
     * 没有未读时隐藏
     */
    private static void showUnread(TextView textView, int num) {
        // For example, 3 shows "3" and stays visible, while 0 or a negative count sets the text
        // but hides the badge.
        textView.setText(String.valueOf(num));
        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
