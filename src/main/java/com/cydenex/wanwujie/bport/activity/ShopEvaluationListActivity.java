/*
 * Shows the shop's customer reviews in a paged, refreshable list that can be filtered by star
 * rating and by time window, and lets the merchant reply to a review. loadListData sends kPage,
 * mSortTime and mSortStarNum to BusinessCircleApi and passes the parsed rows to setListData.
 * Choosing a filter in showSortTag updates those fields, resets kPage to 1 and refreshes. Tapping
 * a row's reply button opens ReplyEvaluationDialog. A successful send through addCommentReplay, or
 * a "replyData" EventBus event, marks the row with the matching msgId as FH0019.01 in memory and
 * redraws the list. EventBus is registered in onCreate and unregistered in onDestroy, so
 * getReplyData only receives events while the activity exists.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wb.base.util.PopUtils;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.CommentImgAdapter;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.ShopEvaluationBean;
import com.cydenex.wanwujie.bport.bean.VideoImgBean;
import com.cydenex.wanwujie.bport.dialog.ReplyEvaluationDialog;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//店铺评价
public class ShopEvaluationListActivity extends RefreshActivity<ShopEvaluationBean.ListBean> {

    /**
     * Popup anchor for the star filter; it also displays the chosen label.
     * ShopEvaluationListActivity_ViewBinding assigns it along with cbDate.
     */
    @BindView(R.id.cbStar)
    CheckBox cbStar;
    @BindView(R.id.cbDate)
    CheckBox cbDate;
    /**
     * mList1 (star options) and mList2 (time options) stay empty until initData replaces them with
     * the string-array resources.
     */
    private List<String> mList1 = new ArrayList<>();
    private List<String> mList2 = new ArrayList<>();
    /**
     * Holds the popup position exactly as picked and sends it unchanged as the star parameter of
     * getCommentMessage.
     */
    private int mSortStarNum;//星级筛选项下标
    /**
     * Time window in days sent to the API. The starting value of 90 matches what option index 3
     * and the default branch of showSortTag set.
     */
    private int mSortTime = 90;
    /**
     * Holds at most one dialog at a time; initInputTextMsgDialog discards it and builds a new one
     * on every reply tap.
     */
    private ReplyEvaluationDialog inputTextMsgDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopEvaluationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_evaluation;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("店铺评价")
                .builder();
    }

    /**
     * Every branch calls setListData exactly once. A failed call, unparseable data, a null list or
     * an empty list all give an empty list, so each load ends with a result.
     */
    @Override
    public void loadListData() {
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                ShopEvaluationBean shopEvaluationBean = JSONUtils.getObject(api.responseData,ShopEvaluationBean.class);
                if(shopEvaluationBean != null && shopEvaluationBean.list != null && shopEvaluationBean.list.size() > 0) {
                    setListData(shopEvaluationBean.list);
                }else {
                    setListData(new ArrayList());
                }
            }else {
                setListData(new ArrayList());
            }
        });
        // kPage comes from RefreshActivity; showSortTag sets it back to 1 before refreshing.
        businessCircleApi.getCommentMessage(kPage,mSortTime,mSortStarNum);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_shop_evaluation));
    }

    /**
     * The payload is the row's ShopEvaluationBean.ListBean. Each bind resets the reply views
     * before choosing a status case, because rows are recycled.
     */
    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object payload) {
        ShopEvaluationBean.ListBean bean = (ShopEvaluationBean.ListBean) payload;
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CircleImageView circleImageView = viewHolder.findViewById(R.id.img_avatar);//头像
        TextView userName = viewHolder.findViewById(R.id.tv_nickname);//用户名称
        AppCompatRatingBar ratingBar = viewHolder.findViewById(R.id.rating_bar);//评分
        TextView commentContent = viewHolder.findViewById(R.id.tv_comment_content);//评论信息
        RecyclerView recyclerView = viewHolder.findViewById(R.id.recyclerView);//评论图片文件
        TextView tvTime = viewHolder.findViewById(R.id.tv_time);//时间
        LinearLayout layoutReply = viewHolder.findViewById(R.id.layout_reply);//回复父布局
        TextView tvRemainingOrReply = viewHolder.findViewById(R.id.tv_remaining_or_reply);//剩余天数/回复者
        TextView tvReply = viewHolder.findViewById(R.id.tv_reply);//回复
        // A six-column grid with vertical scrolling turned off, so the nested media grid never
        // scrolls inside its row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,6){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each bind builds a fresh adapter. Tapping any thumbnail opens the detail screen for the
        // whole review, not for the single image.
        CommentImgAdapter mCommentImgAdapter = new CommentImgAdapter(this);
        recyclerView.setAdapter(mCommentImgAdapter);
        if(bean != null) {
            mCommentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int itemPosition) {
                    ShopEvaluationDetailActivity.start(ShopEvaluationListActivity.this,bean);
                }
            });
            if(bean.extendBizInfo != null) {
                if(bean.extendBizInfo.commentUserInfo != null) {
                    ImageLoader.loadImage(mContext,circleImageView,bean.extendBizInfo.commentUserInfo.avatar,R.mipmap.default_nor_avatar);
                    if(!TextUtils.isEmpty(bean.extendBizInfo.commentUserInfo.userName)) {
                        userName.setText(bean.extendBizInfo.commentUserInfo.userName);
                    }else {
                        userName.setText("");
                    }
                }
                if(!TextUtils.isEmpty(bean.extendBizInfo.starCount)) {
                    // starCount is a string parsed as a float, so "4" gives four stars; a
                    // non-numeric value makes parseFloat throw NumberFormatException.
                    ratingBar.setRating(Float.parseFloat(bean.extendBizInfo.starCount));
                }else {
                    ratingBar.setRating(0);
                }
                if(!TextUtils.isEmpty(bean.extendBizInfo.appraiseContent)) {
                    commentContent.setText(bean.extendBizInfo.appraiseContent);
                }else {
                    commentContent.setText("");
                }
                // The status code drives the reply area. FH0019.01 is what this screen writes
                // after a reply is sent, and tapping reply with it only shows the under-review
                // toast. Any other status, or an empty one, keeps the reply button and area hidden,
                // as set here before the switch, so a recycled row drops its last bind's state.
                tvReply.setVisibility(View.INVISIBLE);
                tvReply.setEnabled(false);
                layoutReply.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(bean.merchantReplyAuditStatus)) {
                    switch (bean.merchantReplyAuditStatus) {
                        // Produces the same hidden state as the defaults set above.
                        case "FH0019.01":
                            tvReply.setVisibility(View.INVISIBLE);
                            tvReply.setEnabled(false);
                            layoutReply.setVisibility(View.GONE);
                            break;
                        // If reply content exists, the reply area appears only when merchantName
                        // is also set, showing it as the replier. Without content, a non-empty
                        // remainingTime, e.g. "5", fills the text "还有5天可回复" and enables the reply
                        // button.
                        case "FH0019.02":
                            if(!TextUtils.isEmpty(bean.extendBizInfo.merchantReplyContent)) {
                                tvReply.setVisibility(View.INVISIBLE);
                                tvReply.setEnabled(false);
                                layoutReply.setVisibility(View.GONE);
                                if(!TextUtils.isEmpty(bean.extendBizInfo.merchantName)) {
                                    layoutReply.setVisibility(View.VISIBLE);
                                    tvRemainingOrReply.setVisibility(View.VISIBLE);
                                    tvRemainingOrReply.setText(String.format("回复者：%s",bean.extendBizInfo.merchantName));
                                }
                            }else {
                                if(!TextUtils.isEmpty(bean.remainingTime)) {
                                    tvRemainingOrReply.setText(String.format("还有%s天可回复",bean.remainingTime));
                                    tvReply.setVisibility(View.VISIBLE);
                                    tvRemainingOrReply.setVisibility(View.INVISIBLE);
                                    layoutReply.setVisibility(View.VISIBLE);
                                    tvReply.setEnabled(true);
                                }else {
                                    layoutReply.setVisibility(View.GONE);
                                    tvReply.setEnabled(false);
                                }
                            }
                            break;
                        // The reply button is shown and enabled whether or not remainingTime is
                        // set; the days text is filled only when it is set.
                        case "FH0019.03":
                            tvReply.setVisibility(View.VISIBLE);
                            tvRemainingOrReply.setVisibility(View.INVISIBLE);
                            layoutReply.setVisibility(View.VISIBLE);
                            tvReply.setEnabled(true);
                            if(!TextUtils.isEmpty(bean.remainingTime)) {
                                tvRemainingOrReply.setText(String.format("还有%s天可回复",bean.remainingTime));
                            }
                            break;
                    }
                }
                // The video, if any, comes first, followed by the images in list order. One video
                // and two images give three cells, with the video at index 0.
                List<VideoImgBean> data = new ArrayList<>();
                if(!TextUtils.isEmpty(bean.extendBizInfo.videoUrl)) {
                    VideoImgBean videoImgBean = new VideoImgBean();
                    videoImgBean.url = bean.extendBizInfo.videoUrl;
                    videoImgBean.isVideo = true;
                    data.add(videoImgBean);
                }
                if(bean.extendBizInfo.imageList != null && bean.extendBizInfo.imageList.size() > 0) {
                    for (String str : bean.extendBizInfo.imageList) {
                        VideoImgBean videoImgBean = new VideoImgBean();
                        videoImgBean.url = str;
                        videoImgBean.isVideo = false;
                        data.add(videoImgBean);
                    }
                }
                // When there is no media, the grid is hidden instead of showing an empty adapter.
                if(data.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mCommentImgAdapter.setNewData(data);
                }else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
            // sendTime lives on the row bean itself, so it is set even when extendBizInfo is null.
            if(!TextUtils.isEmpty(bean.sendTime)) {
                tvTime.setText(String.format("评价时间：%s",bean.sendTime));
            }else {
                tvTime.setText("");
            }
            viewHolder.convertView.setOnClickListener(v -> ShopEvaluationDetailActivity.start(this,bean));
            // The status is read when the button is tapped, not when the row was bound. This
            // matters because addCommentReplay and getReplyData change it in place.
            tvReply.setOnClickListener(v -> {
                if (TextUtils.equals("FH0019.01",bean.merchantReplyAuditStatus)){
                    showToast("回复正在审核中");
                    return;
                }
                // AtomicReference is used only as a mutable holder; each value falls back to ""
                // when its source field is empty.
                AtomicReference<String> appraiseId = new AtomicReference<>("");//评论标识
                AtomicReference<String> bizId = new AtomicReference<>("");//品牌商典id
                AtomicReference<String> nickname = new AtomicReference<>("");//主贴用户昵称
                String messageId = "";//默认-一级回复
                if (bean.extendBizInfo != null) {
                    if (!TextUtils.isEmpty(bean.extendBizInfo.appraiseId)) {
                        appraiseId.set(bean.extendBizInfo.appraiseId);
                    }
                    // Prefers the review's merchantId, then the storeId saved in app preferences;
                    // if neither exists, the empty string is sent.
                    if (!TextUtils.isEmpty(bean.extendBizInfo.merchantId)) {
                        bizId.set(bean.extendBizInfo.merchantId);
                    }else {
                        BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
                        if(brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                            bizId.set(brandcheckstatuBean.storeId);
                        }
                    }
                    if (bean.extendBizInfo.commentUserInfo != null && !TextUtils.isEmpty(bean.extendBizInfo.commentUserInfo.userName)) {
                        nickname.set(bean.extendBizInfo.commentUserInfo.userName);
                    }
                    // The dialog opens only when extendBizInfo is present. The reply targets
                    // bean.msgId, or "" when it has none, with reply type 1.
                    initInputTextMsgDialog(bizId.get(), appraiseId.get(), !TextUtils.isEmpty(bean.msgId) ? bean.msgId : messageId, 1, nickname.get());
                }
            });
        }
    }

    //新增回复
    private void initInputTextMsgDialog(String bizId, String appraiseId, String messageId, int replyType, String nickName) {
        //关闭旧的对话框后重新创建并显示
        dismissInputDialog();
        // dismissInputDialog has just set the field to null, so this branch always runs. The hint
        // and the listener below capture this call's arguments.
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new ReplyEvaluationDialog(mContext, R.style.dialog1);
            if (!TextUtils.isEmpty(nickName)){
                inputTextMsgDialog.setHint("回复 @" + nickName);
            }
            // Empty input only shows a toast and leaves the dialog open. Non-empty input is posted
            // with the arguments captured from this call.
            inputTextMsgDialog.setmOnTextSendListener(new ReplyEvaluationDialog.OnTextSendListener() {

                @Override
                public void onTextSend(String msg) {
                    //点击发送按钮后，回调此方法，msg为输入的值
                    if (!TextUtils.isEmpty(msg)) {
                        addCommentReplay(bizId, appraiseId, msg, messageId, replyType);//回复
                    } else {
                        showToast("请输入回复内容");
                    }
                }

                // Closing the dialog needs no extra handling here.
                @Override
                public void dismiss() {

                }
            });
        }
        inputTextMsgDialog.show();
    }

    //关闭回复对话框
    private void dismissInputDialog() {
        // Dismisses the dialog if it is showing, cancels it and drops the reference so the next
        // reply starts with a new dialog.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    //回复
    private void addCommentReplay(String bizId,String appraiseId,String content,String messageId,int replyType) {
        // On success, only the first row whose msgId equals messageId is updated in memory; the
        // list is not fetched again. Rows with a null msgId never match a non-null messageId.
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext,api->{
             if (ApiHelper.filterError(api)){
                 showToast("内容审核中");
                 ArrayList<ShopEvaluationBean.ListBean> dataList = getList();
                 if(dataList != null && dataList.size() > 0) {
                     for (ShopEvaluationBean.ListBean bean : dataList) {
                         if(bean != null && TextUtils.equals(messageId,bean.msgId)) {
                             bean.extendBizInfo.merchantReplyContent = content;
                             // Setting FH0019.01 makes the next bind hide the reply button, and a
                             // later tap only shows the under-review toast.
                             bean.merchantReplyAuditStatus = "FH0019.01";
                             _adapter.notifyDataSetChanged();
                             break;
                         }
                     }
                 }
             }
        });
        businessCircleApi.addCommentReplay(bizId,appraiseId,content,messageId,replyType);
    }

    /**
     * Must run before a filter click; until it does, the popups receive empty option lists.
     */
    @Override
    protected void initData() {
        mList1 = Arrays.asList(getResources().getStringArray(R.array.sort_star));
        mList2 = Arrays.asList(getResources().getStringArray(R.array.sort_time));
    }

    @OnClick({R.id.cbStar, R.id.cbDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbStar:
                showSortTag(true, mList1, cbStar);
                break;
            case R.id.cbDate:
                showSortTag(false, mList2, cbDate);
                break;
        }
    }

    /**
     * @param isStarFilter true-按星级 false-按时间
     * @param mList        数据源
     * @param textView     弹窗锚点，显示所选项
     */
    private void showSortTag(boolean isStarFilter, List<String> mList, CheckBox textView) {
        // The checkbox's current text is passed in so the popup can mark the option already
        // chosen.
        PopUtils.showTagPop1(this, textView, mList, textView.getText().toString(), new PopUtils.OnTagClickListener() {
            @Override
            public void onTagClick(String string, int arg) {
                if (!TextUtils.isEmpty(string)) {
                    textView.setText(string);
                }
                if(isStarFilter) {
                    // The star index is stored as given; the third option, arg 2, sets
                    // mSortStarNum to 2.
                    mSortStarNum = arg;
                } else {
                    // Maps the option position to days: 0→0, 1→3, 2→30, 3→90, and anything
                    // else→90. Picking "1个月" (position 2) sends 30.
                    switch (arg) {
                        case 0:
                            mSortTime = 0;
                            break;
                        case 1://3天
                            mSortTime = 3;
                            break;
                        case 2://1个月
                            mSortTime = 30;
                            break;
                        case 3://3个月
                            mSortTime = 90;
                            break;
                        default:
                            mSortTime = 90;
                            break;
                    }
                }
                // Resets to the first page so the refresh reloads the list from the start with the
                // new filter.
                kPage = 1;
                refresh();
            }
        });
    }

    /**
     * Reads the Bundle keys "messageId" and "content". Without a non-empty messageId nothing
     * changes; otherwise the matching row is marked FH0019.01 in the same way as in
     * addCommentReplay.
     */
    @Subscriber(tag = "replyData")
    public void getReplyData(Bundle bundle) {
        if(bundle != null) {
            AtomicReference<String> replyMessageId = new AtomicReference<>("");//一级回复信息id
            AtomicReference<String> content = new AtomicReference<>("");//回复内容

            if(bundle.containsKey("messageId")) {
                replyMessageId.set(bundle.getString("messageId"));
            }
            if(bundle.containsKey("content")) {
                content.set(bundle.getString("content"));
            }

            if(!TextUtils.isEmpty(replyMessageId.get())) {
                ArrayList<ShopEvaluationBean.ListBean> dataList = getList();
                if(dataList != null && dataList.size() > 0) {
                    for (ShopEvaluationBean.ListBean bean : dataList) {
                        if(bean != null && TextUtils.equals(replyMessageId.get(),bean.msgId)) {
                            bean.extendBizInfo.merchantReplyContent = content.get();
                            bean.merchantReplyAuditStatus = "FH0019.01";
                            _adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate so the activity is set up before events can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
