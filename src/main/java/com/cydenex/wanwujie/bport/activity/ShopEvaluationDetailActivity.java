/*
 * Shows one customer evaluation of a store and lets the merchant reply to it. A caller passes the
 * evaluation as a serializable extra through start(). initView reads that extra and fills the
 * header, rating, content, media grid and reply area, keeping the store, appraise and message ids
 * and the commenter's name in fields. Tapping the reply button opens an input dialog that submits
 * through BusinessCircleApi. On success the local audit status switches to pending, the text goes
 * into the reply view, and a "replyData" event carries the message id and content to subscribers.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.adapter.CommentImgAdapter;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.ShopEvaluationBean;
import com.cydenex.wanwujie.bport.bean.VideoImgBean;
import com.cydenex.wanwujie.bport.dialog.ReplyEvaluationDialog;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.base.activity.BaseActivity;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ShopEvaluationDetailActivity extends BaseActivity {
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rating_bar)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remaining_or_reply)
    TextView tvRemainingOrReply;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.layout_reply)
    LinearLayout layout_reply;
    @BindView(R.id.layout_reply_name)
    LinearLayout layout_reply_name;

    /**
     * Set only in initView from the intent. It stays null when the extra is missing; then no view
     * is filled and the reply button does nothing.
     */
    private ShopEvaluationBean.ListBean mShopEvaluationBean;
    /**
     * The ids default to the empty string rather than null, so they can be passed to the reply
     * request unchanged when the evaluation lacks them.
     */
    private String mStoreId = "";
    private String mAppraiseId = "";
    private String mMessageId = "";
    //用户名称
    private String mUserName = "";

    /**
     * 启动当前Activity
     */
    public static void start(Context context, ShopEvaluationBean.ListBean shopEvaluationBean) {
        Intent starter = new Intent(context, ShopEvaluationDetailActivity.class);
        // The key must match the one initView checks and reads with getSerializableExtra.
        starter.putExtra("shopEvaluationBean", shopEvaluationBean);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("评价详情")
                .builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_evaluation_detail;
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The store id saved in app preferences is only a fallback. A non-empty merchantId in the
        // evaluation replaces it below, so the order of these steps decides which id the reply is
        // sent with.
        BrandCheckStatuBean result = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
        if (result != null && !TextUtils.isEmpty(result.storeId)) {
            //门店ID
            mStoreId = result.storeId;
        }
        //获取Intent传递的值
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("shopEvaluationBean")) {
            mShopEvaluationBean = (ShopEvaluationBean.ListBean) intent.getSerializableExtra("shopEvaluationBean");
            if (mShopEvaluationBean != null) {
                if (!TextUtils.isEmpty(mShopEvaluationBean.msgId)) {
                    mMessageId = mShopEvaluationBean.msgId;
                }
                // Everything except the send time depends on extendBizInfo. When it is null, the
                // ids stay empty, the texts and rating keep their layout state, and the media grid
                // gets no adapter.
                if (mShopEvaluationBean.extendBizInfo != null) {
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.appraiseId)) {
                        mAppraiseId = mShopEvaluationBean.extendBizInfo.appraiseId;
                    }
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.merchantId)) {
                        mStoreId = mShopEvaluationBean.extendBizInfo.merchantId;
                    }
                    //回复时间
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.replyTime)) {
                        tvReplyTime.setText(String.format("回复时间：%s", mShopEvaluationBean.extendBizInfo.replyTime));
                    } else {
                        tvReplyTime.setText("");
                    }
                    //回复人
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.replyName)) {
                        tvReplyName.setText(String.format("回复者：%s", mShopEvaluationBean.extendBizInfo.replyName));
                    } else {
                        tvReplyName.setText("");
                    }
                    // Without commentUserInfo, the avatar and nickname are left untouched and
                    // mUserName stays empty, so the reply dialog gets no "@name" hint.
                    if (mShopEvaluationBean.extendBizInfo.commentUserInfo != null) {
                        ImageLoader.loadImage(mContext, imgAvatar, mShopEvaluationBean.extendBizInfo.commentUserInfo.avatar, R.mipmap.default_nor_avatar);
                        if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.commentUserInfo.userName)) {
                            tvNickname.setText(mShopEvaluationBean.extendBizInfo.commentUserInfo.userName);
                            mUserName = mShopEvaluationBean.extendBizInfo.commentUserInfo.userName;
                        } else {
                            tvNickname.setText("");
                        }
                    }
                    //评分星级
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.starCount)) {
                        // starCount must be a numeric string, or Float.parseFloat throws
                        // NumberFormatException; for example "4.5" shows four and a half stars.
                        ratingBar.setRating(Float.parseFloat(mShopEvaluationBean.extendBizInfo.starCount));
                    } else {
                        ratingBar.setRating(0);
                    }
                    //评价内容
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.appraiseContent)) {
                        tvCommentContent.setText(mShopEvaluationBean.extendBizInfo.appraiseContent);
                    } else {
                        tvCommentContent.setText("");
                    }
                    // An empty status, or any code other than the three handled below, leaves
                    // every reply view in its layout state.
                    if (!TextUtils.isEmpty(mShopEvaluationBean.merchantReplyAuditStatus)) {
                        //商家回复审核状态：待审核FH0019.01；审核通过FH0019.02；审核拒绝FH0019.03
                        switch (mShopEvaluationBean.merchantReplyAuditStatus) {
                            case "FH0019.01"://待审核
                                layout_reply.setVisibility(View.GONE);
                                layout_reply_name.setVisibility(View.GONE);
                                break;
                            case "FH0019.02"://审核通过(需显示商家回复内容)
                                // An approved status with no reply content is treated as "not yet
                                // replied", so the else branch shows and enables the reply button.
                                if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.merchantReplyContent)) {
                                    //回复按钮 -- 隐藏
                                    tvReply.setVisibility(View.INVISIBLE);
                                    //回复内容显示
                                    layout_reply.setVisibility(View.VISIBLE);
                                    //不可点击
                                    tvReply.setEnabled(false);
                                    //倒计时
                                    tvRemainingOrReply.setVisibility(View.GONE);
                                    //回复人，回复时间布局
                                    layout_reply_name.setVisibility(View.GONE);
                                    //商家回复的内容
                                    tvReplyContent.setText(mShopEvaluationBean.extendBizInfo.merchantReplyContent);
                                    // When a merchant name exists, the countdown label is reused
                                    // to show who replied, so it is made visible again after being
                                    // hidden above.
                                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.merchantName)) {
                                        tvRemainingOrReply.setVisibility(View.VISIBLE);
                                        tvRemainingOrReply.setText(String.format("回复者：%s", mShopEvaluationBean.extendBizInfo.merchantName));
                                    }
                                } else {
                                    //清空文本
                                    tvReplyContent.setText("");
                                    // The remaining-days text is filled in but set INVISIBLE, so
                                    // it keeps its space in the row without being shown.
                                    tvRemainingOrReply.setText(String.format("还有%s天可回复",mShopEvaluationBean.remainingTime));
                                    tvRemainingOrReply.setVisibility(View.INVISIBLE);//不显示时间
                                    layout_reply_name.setVisibility(View.VISIBLE);
                                    tvReply.setVisibility(View.VISIBLE);
                                    layout_reply.setVisibility(View.GONE);
                                    tvReply.setEnabled(true);
                                }
                                break;
                            case "FH0019.03"://审核拒绝
                                // A rejected reply hides the reply content and shows the reply row
                                // again, so the merchant can reply once more.
                                layout_reply.setVisibility(View.GONE);
                                layout_reply_name.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    //评价图片评价视频
                    // 每行6列，不可纵向滚动
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
                        // Turning off vertical scrolling makes the six-column grid lay out all its
                        // rows inside the page instead of scrolling on its own.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // A new adapter is attached on each pass. The click handler below reads items
                    // from the adapter, not from the local list.
                    final CommentImgAdapter commentImgAdapter = new CommentImgAdapter(this);
                    recyclerView.setAdapter(commentImgAdapter);
                    //数据源对象
                    List<VideoImgBean> list = new ArrayList<>();
                    // The video, when present, is always added first. The click handler relies on
                    // this when it maps adapter positions to image indexes.
                    if (!TextUtils.isEmpty(mShopEvaluationBean.extendBizInfo.videoUrl)) {
                        VideoImgBean videoImgBean = new VideoImgBean();
                        videoImgBean.url = mShopEvaluationBean.extendBizInfo.videoUrl;
                        videoImgBean.isVideo = true;
                        list.add(videoImgBean);
                    }
                    if (mShopEvaluationBean.extendBizInfo.imageList != null && mShopEvaluationBean.extendBizInfo.imageList.size() > 0) {
                        for (String imageUrl : mShopEvaluationBean.extendBizInfo.imageList) {
                            VideoImgBean videoImgBean = new VideoImgBean();
                            videoImgBean.url = imageUrl;
                            videoImgBean.isVideo = false;
                            list.add(videoImgBean);
                        }
                    }
                    // An empty media list hides the grid; the adapter stays attached with no data
                    // set.
                    if (list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        //设置显示的视频图片
                        commentImgAdapter.setNewData(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    //图片点击查看，视频点击观看
                    commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // isVideo ends up true if any item is a video, and by the build order
                            // above that can only be item 0.
                            boolean isVideo = false;
                            List<VideoImgBean> list = (List<VideoImgBean>) adapter.getData();
                            ArrayList<String> urlList = new ArrayList<>();
                            for (VideoImgBean keyData : list) {
                                if (!keyData.isVideo) {
                                    urlList.add(keyData.url);
                                } else {
                                    isVideo = true;
                                }
                            }
                            VideoImgBean keyData = (VideoImgBean) adapter.getData().get(position);
                            if (keyData != null) {
                                if (keyData.isVideo) {
                                    Intent intent = new Intent(mContext, SuperPlayerActivity.class);
                                    intent.putExtra("mp4_url", keyData.url);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, FullScreenDisplayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("image_urls", urlList);
                                    // Example: a video plus three images gives adapter positions 0
                                    // to 3, while urlList holds only the images; tapping position
                                    // 2 opens urlList index 1, the second image.
                                    if (isVideo) {
                                        bundle.putInt("position", position - 1);//因为视频的位置也添加进来列表中
                                    } else {
                                        bundle.putInt("position", position);
                                    }
                                    intent.putExtras(bundle);
                                    // The tapped view's on-screen coordinates are passed to the
                                    // viewer as locationX and locationY.
                                    int[] location = new int[2];
                                    view.getLocationOnScreen(location);
                                    intent.putExtra("locationX", location[0]);
                                    intent.putExtra("locationY", location[1]);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                }
                //评价时间/提问时间
                if (!TextUtils.isEmpty(mShopEvaluationBean.sendTime)) {
                    // The send time is filled whenever the bean exists, even without
                    // extendBizInfo.
                    tvTime.setText(String.format("评价时间：%s", mShopEvaluationBean.sendTime));
                } else {
                    tvTime.setText("");
                }
            }
        }
    }

    @OnClick({R.id.tv_reply})
    public void onViewClicked() {
        // Returns when initView found no evaluation in the intent, since there is nothing to reply
        // to.
        if (mShopEvaluationBean == null) {
            return;
        }
        // A pending reply blocks a new one, and that includes a reply just submitted from this
        // screen, because addCommentReplay sets this status.
        if (TextUtils.equals("FH0019.01", mShopEvaluationBean.merchantReplyAuditStatus)) {
            showToast("回复正在审核中");
            return;
        }
        // The literal 1 is passed as applyMerchantFlag and is forwarded unchanged to the reply
        // request.
        initInputTextMsgDialog(mStoreId, mAppraiseId, mMessageId, 1, mUserName);
    }

    /**
     * 底部输入框
     */
    private ReplyEvaluationDialog inputTextMsgDialog;

    /**
     * 实例化底部输入框弹框
     */
    private void initInputTextMsgDialog(final String bizId, final String appraiseId, final String messageId, final int applyMerchantFlag, String userName) {
        // dismissInputDialog also nulls the field, so the null check below always passes and each
        // call builds a new dialog with the current ids and hint.
        dismissInputDialog();
        if (null == inputTextMsgDialog) {
            inputTextMsgDialog = new ReplyEvaluationDialog(mContext, R.style.dialog1);
            if (!TextUtils.isEmpty(userName)) {
                inputTextMsgDialog.setHint("回复 @" + userName);
            }
            // The anonymous listener captures the arguments of this call, so a submission uses the
            // ids that were current when the dialog was opened.
            inputTextMsgDialog.setmOnTextSendListener(new ReplyEvaluationDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Empty input is answered with a toast, and no request is sent.
                    if (!TextUtils.isEmpty(msg)) {
                        addCommentReplay(bizId, appraiseId, msg, messageId, applyMerchantFlag);
                    } else {
                        showToast("请输入回复内容");
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
        inputTextMsgDialog.show();
    }

    /**
     * 关闭回复弹框
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // cancel() runs after the optional dismiss(), and then the reference is dropped so the
            // next open starts fresh.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * bizId is the store id and appraiseId the appraise id, in the order initInputTextMsgDialog
     * passes them.
     */
    private void addCommentReplay(String bizId, String appraiseId, String content, String messageId, int applyMerchantFlag) {
        // The lambda runs when the request returns. Only when ApiHelper.filterError returns true
        // does it update state and post the event; otherwise it does nothing more.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                showToast("内容审核中");
                // The new reply awaits review, so the reply button now shows the pending toast.
                mShopEvaluationBean.merchantReplyAuditStatus = "FH0019.01";
                setReplyContent(content);
                Bundle bundle = new Bundle();
                bundle.putString("messageId", messageId);
                bundle.putString("content", content);
                // Subscribers registered for the "replyData" tag receive the message id and the
                // reply content in a Bundle.
                EventBus.getDefault().post(bundle, "replyData");
            }

        }).addCommentReplay(bizId, appraiseId, content, messageId, applyMerchantFlag);
    }

    /**
     * 回复的内容显示到对应的位置中。
     */
    private void setReplyContent(String content) {
        // Both reply areas are hidden, and the submitted text is only stored in tvReplyContent.
        layout_reply.setVisibility(View.GONE);
        layout_reply_name.setVisibility(View.GONE);
        tvReplyContent.setText(content);
    }
}
