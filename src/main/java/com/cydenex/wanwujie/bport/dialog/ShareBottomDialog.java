/*
 * Shows a bottom sheet of share targets (the SDK's WEIXIN, WEIXIN_CIRCLE, QQ and QZONE), a
 * copy-link button and a close button, and sends the content held in a Builder through the Umeng
 * share SDK. Callers fill a Builder and call its show(), which builds this dialog around that same
 * Builder, and the dialog reads everything it shares from it. A tap on a platform first checks
 * that the matching app is installed, then share() picks the media object from the Builder's type
 * number. The dialog is its own share listener: it closes when sharing starts, every outcome
 * releases the share API, and a success also runs the Builder's callback.
 */
package com.cydenex.wanwujie.bport.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.cydenex.wanwujie.bport.R;

import function.utils.DeviceUtils;
import function.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One object handles both the button clicks and the share results, because it is passed as the
 * callback to every ShareAction it starts.
 */
public class ShareBottomDialog extends BottomSheetDialog implements UMShareListener, View.OnClickListener {
    /**
     * The dialog's context cast once to Activity, then used for copying, building media objects
     * and releasing the share API.
     */
    private final Activity mActivity;
    /**
     * Holds the share content and the success callback, read again on each tap, so Builder changes
     * made after show() still apply to the next tap.
     */
    private final ShareBottomDialog.Builder mBuilder;

    /**
     * The context must be an Activity or the cast throws ClassCastException; Builder.show() passes
     * its own context and itself here.
     */
    protected ShareBottomDialog(@NonNull Context context, @NonNull ShareBottomDialog.Builder builder) {
        super(context);
        mActivity = (Activity) context;
        mBuilder = builder;
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        setContentView(view);
        //去除背景
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the sheet container that BottomSheetDialog installs during
        // setContentView, so this lookup must follow that call; clearing its background leaves
        // only the inflated layout's own background drawn.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        initViews();
    }

    /**
     * Routes all six buttons to onClick, which tells them apart by view id.
     */
    private void initViews() {
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_wechat_friends).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_qq_zone).setOnClickListener(this);
        findViewById(R.id.image_lose).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
    }

    /*
     * 是否安装APP
     * */
    private boolean isInstall(SHARE_MEDIA type) {
        // Uses the Builder's context, cast to Activity, rather than mActivity; when the dialog is
        // built by Builder.show() both are the same object.
        return UMShareAPI.get(mBuilder.getContext()).isInstall((Activity) mBuilder.getContext(), type);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The sheet closes only when the SDK reports that the share has started, so after a
        // platform tap it stays visible until then.
        dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The callback is optional and runs only on a reported success, before the share API is
        // released.
        if (mBuilder.mShareSuccessCallBack != null) {
            mBuilder.mShareSuccessCallBack.shareSuccess();
        }
        // Result, error and cancel each end by releasing the share API obtained for this Activity;
        // onStart does not release it.
        UMShareAPI.get(mActivity).release();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Errors are not shown to the user; this callback only releases the API.
        UMShareAPI.get(mActivity).release();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.d("分享", "取消分享");
        UMShareAPI.get(mActivity).release();
    }


    @Override
    public void onClick(View v) {
        // These are separate ifs, but each id matches at most one branch, so one tap runs one
        // action.
        int id = v.getId();
        if (id == R.id.tv_qq_zone) {
            // QQ Zone is gated on whether the QQ app is installed; QZONE itself is never checked.
            if (isInstall(SHARE_MEDIA.QQ)) {
                share(SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.show("未安装QQ");
                dismiss();
            }
        }
        if (id == R.id.tv_copy) {
            // Copies the Builder's URL only when it is neither null nor empty; the sheet stays
            // open either way.
            if (!TextUtils.isEmpty(mBuilder.getUrl())) {
                DeviceUtils.copy(mActivity, mBuilder.getUrl());
            }
        }
        if (id == R.id.image_lose) {
            // The close button only dismisses, and no share callback runs.
            dismiss();
        }
        if (id == R.id.tv_wechat) {
            if (isInstall(SHARE_MEDIA.WEIXIN)) {
                share(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.show("未安装微信");
                dismiss();
            }
        }
        if (id == R.id.tv_wechat_friends) {
            // Sharing to WEIXIN_CIRCLE also requires the WeChat app, checked as WEIXIN.
            if (isInstall(SHARE_MEDIA.WEIXIN)) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.show("未安装微信");
                dismiss();
            }
        }
        if (id == R.id.tv_qq) {
            if (isInstall(SHARE_MEDIA.QQ)) {
                share(SHARE_MEDIA.QQ);
            } else {
                ToastUtils.show("未安装QQ");
                dismiss();
            }
        }
    }

    private void share(SHARE_MEDIA media) {
        UMImage thumb;
        // A null or empty thumb URL falls back to the bundled logo resource, and the resulting
        // thumb is set on every media type below.
        if (TextUtils.isEmpty(mBuilder.getThumbImage())) {
            thumb = new UMImage(mActivity, R.mipmap.logo_shape);
        } else {
            thumb = new UMImage(mActivity, mBuilder.getThumbImage());
        }
        // Type 0, the Builder's default, and any number not listed take the default web-page
        // branch; for example setType(7) still shares a UMWeb of getUrl().
        switch (mBuilder.getType()) {
            default:
                //分享网页
                UMWeb web = new UMWeb(mBuilder.getUrl());
                web.setTitle(mBuilder.getTitle());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(mBuilder.getContent());//描述
                new ShareAction(mActivity).setPlatform(media).setCallback(this).withMedia(web).share();
                break;

            case 2:
                //分享视频
                UMVideo umVideo = new UMVideo(mBuilder.getUrl());
                umVideo.setTitle(mBuilder.getTitle());//视频的标题
                umVideo.setThumb(thumb);//视频的缩略图
                umVideo.setDescription(mBuilder.getContent());//视频的描述
                new ShareAction(mActivity).setPlatform(media).setCallback(this).withMedia(umVideo).share();
                break;

            case 3:
                //分享音乐
                UMusic umMusic = new UMusic(mBuilder.getUrl());
                umMusic.setTitle(mBuilder.getTitle());//音乐的标题
                umMusic.setThumb(thumb);  //音乐的缩略图
                umMusic.setDescription(mBuilder.getContent());//音乐的描述
                // Only music sets a second address: getUrl() goes to the UMusic constructor and
                // getJumpMusicUrl() is set as the target URL.
                umMusic.setmTargetUrl(mBuilder.getJumpMusicUrl());
                new ShareAction(mActivity).setPlatform(media).setCallback(this).withMedia(umMusic).share();
                break;

            case 4:
                //分享Emoji图片
                UMEmoji umEmoji = new UMEmoji(mActivity, mBuilder.getUrl());
                // Emoji shares just the image at getUrl() plus the thumb, with no title or
                // description.
                umEmoji.setThumb(thumb);
                new ShareAction(mActivity).setPlatform(media).setCallback(this).withMedia(umEmoji).share();
                break;
            // Platforms are compared by their toString() names; type 1 on a platform other than
            // WeChat or QQ starts no share, though onClick only passes those four.
            case 1:
                //分享小程序
                if (media.toString().equals(SHARE_MEDIA.WEIXIN_CIRCLE.toString()) || media.toString().equals(SHARE_MEDIA.WEIXIN.toString())) {
                    //分享到微信或者朋友圈的小程序
                    UMMin umMin = new UMMin(mBuilder.getUrl());
                    // getUrl() goes to the UMMin constructor, and the mini-program id is passed as
                    // its user name.
                    umMin.setThumb(thumb);// 小程序封面图
                    umMin.setTitle(mBuilder.getTitle());  //标题
                    umMin.setDescription(mBuilder.getContent());//描述
                    //小程序页面路径
                    umMin.setPath(mBuilder.getMiniAppPath());
                    umMin.setUserName(mBuilder.getMiniAppId());// 小程序原始Id
                    new ShareAction(mActivity)
                            .withMedia(umMin)
                            .setPlatform(media)
                            .setCallback(this)
                            .share();
                }
                // A separate if rather than else, but the two platform sets don't overlap, so at
                // most one ShareAction starts.
                if (media.toString().equals(SHARE_MEDIA.QQ.toString()) || media.toString().equals(SHARE_MEDIA.QZONE.toString())) {
                    //分享到QQ的小程序
                    UMQQMini umqqMini = new UMQQMini(mBuilder.getUrl());
                    umqqMini.setThumb(thumb);//缩略图
                    umqqMini.setTitle(mBuilder.getTitle());//标题
                    umqqMini.setDescription(mBuilder.getContent());//描述
                    umqqMini.setMiniAppId(mBuilder.getMiniAppId());//小程序原始Id
                    umqqMini.setPath(mBuilder.getMiniAppPath());
                    new ShareAction(mActivity)
                            .withMedia(umqqMini)
                            .setPlatform(media)
                            .setCallback(this).share();
                }
                break;
        }

    }

    /**
     * Names the type numbers that share() switches on: pass an entry's type field to
     * Builder.setType, e.g. shareType.VIDEO.type is 2, which selects the video branch.
     */
    public enum shareType {
        HTML(0), MINI(1), VIDEO(2), MUSIC(3), EMOJI(4);

        public int type;

        shareType(int type) {
            this.type = type;
        }
    }

    /**
     * Collects the share content through chained setters that each return this builder, then
     * show() creates and shows the dialog. String fields start as empty strings, except mLiveId
     * and mRoomId, which start null.
     */
    public static class Builder {
        /**
         * The two allowed values of the share source, tied to the ShareType annotation below.
         */
        public static final int LIVE = 1;
        public static final int OTHER = 2;
        /**
         * Must be an Activity: the dialog constructor and isInstall both cast it.
         */
        private final Context mContext;
        private String mViewTitle = "";
        private String mUrl = "";
        private String mTitle = "";
        private String mContent = "";
        private String mThumbImageUrl = "";
        private String mWxCircleTitle = "";
        private String mWbContent = "";
        private String mJumpMusicUrl = "";
        private String mMiniAppId = "";
        private String mMiniAppPath = "";
        private int mId;
        /**
         * Selects the media branch in share(); it starts at 0, the web-page branch.
         */
        private int mType;
        private String mLiveId;
        private String mRoomId;
        /**
         * Starts as OTHER; the ShareType annotation on setShareSource is kept only in source, so
         * other ints are caught by lint, not at runtime.
         */
        private int mShareSource = OTHER;
        private String mDynamicType = "";
        private String mDynamicBizId = "";
        private String mUserId = "";

        public Builder(Context context) {
            mContext = context;
        }
        /**
         * 分享来源 {@link #LIVE}, {@link #OTHER}
         */
        @IntDef({LIVE, OTHER})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ShareType {
        }

        public Builder setShareSource(@ShareType int shareSource) {
            mShareSource = shareSource;
            return Builder.this;
        }

        public Builder setLiveId(String liveId) {
            mLiveId = liveId;
            return Builder.this;
        }

        public Builder setRoomId(String roomId) {
            mRoomId = roomId;
            return Builder.this;
        }

        public String getWxCircleTitle() {
            return mWxCircleTitle;
        }

        public Builder setWxCircleTitle(String wxCircleTitle) {
            mWxCircleTitle = wxCircleTitle;
            return Builder.this;
        }

        public String getWbContent() {
            return mWbContent;
        }

        public Builder setWbContent(String wbContent) {
            mWbContent = wbContent;
            return Builder.this;
        }

        public int getId() {
            return mId;
        }

        public Builder setId(int id) {
            mId = id;
            return Builder.this;
        }

        /**
         * Public and read directly by the dialog's onResult; null means no success callback.
         */
        public shareSuccessCallBack mShareSuccessCallBack;

        public Builder setShareSuccessCallBack(shareSuccessCallBack shareSuccessCallBack) {
            mShareSuccessCallBack = shareSuccessCallBack;
            return Builder.this;
        }

        public int getType() {
            return mType;
        }

        public Builder setType(int type) {
            mType = type;
            return Builder.this;
        }

        public String getUserId() {
            return mUserId;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return Builder.this;
        }

        public String getDynamicBizId() {
            return mDynamicBizId;
        }

        public Builder setDynamicBizId(String dynamicBizId) {
            mDynamicBizId = dynamicBizId;
            return Builder.this;
        }

        public String getDynamicType() {
            return mDynamicType;
        }

        public Builder setDynamicType(String dynamicType) {
            mDynamicType = dynamicType;
            return Builder.this;
        }

        public String getJumpMusicUrl() {
            return mJumpMusicUrl;
        }

        public Builder setJumpMusicUrl(String jumpMusicUrl) {
            mJumpMusicUrl = jumpMusicUrl;
            return Builder.this;
        }

        public String getMiniAppId() {
            return mMiniAppId;
        }

        public Builder setMiniAppId(String miniAppId) {
            mMiniAppId = miniAppId;
            return Builder.this;
        }


        public String getMiniAppPath() {
            return mMiniAppPath;
        }

        public Builder setMiniAppPath(String miniAppPath) {
            mMiniAppPath = miniAppPath;
            return Builder.this;
        }

        /**
         * Returns the thumb URL, and share() treats an empty or null value as a request for the
         * bundled logo.
         */
        public String getThumbImage() {
            return mThumbImageUrl;
        }

        public Builder setThumbImageUrl(String thumbImageUrl) {
            mThumbImageUrl = thumbImageUrl;
            return Builder.this;
        }

        public String getViewTitle() {
            return mViewTitle;
        }

        public Builder setViewTitle(String viewTitle) {
            mViewTitle = viewTitle;
            return Builder.this;
        }

        public Context getContext() {
            return mContext;
        }

        public String getUrl() {
            return mUrl;
        }

        public ShareBottomDialog.Builder setUrl(String url) {
            this.mUrl = url;
            return Builder.this;
        }

        public String getTitle() {
            return mTitle;
        }

        public ShareBottomDialog.Builder setTitle(String title) {
            this.mTitle = title;
            return Builder.this;
        }

        public String getContent() {
            return mContent;
        }

        public ShareBottomDialog.Builder setContent(String content) {
            this.mContent = content;
            return Builder.this;
        }

        /**
         * Each call builds and shows a new dialog over this same builder, so two calls give two
         * dialogs that share one set of values.
         */
        public ShareBottomDialog show() {
            ShareBottomDialog dialog = new ShareBottomDialog(mContext, Builder.this);
            dialog.show();

            return dialog;
        }

        /**
         * Run from the dialog's onResult when the SDK reports a successful share.
         */
        public interface shareSuccessCallBack {
            void shareSuccess();
        }

    }

}
