/*
 * Composes a video post from a title, a video and a cover image, then either publishes it to the
 * server or saves it as a local draft. The screen starts from an edit model, a reopened draft, or,
 * with neither, the recorder. A recorded video comes back in onActivityResult and is uploaded
 * through VideoUoloadManager, and the returned TXPublishResult becomes the video to publish. Each
 * time a cover arrives, Glide loads it to measure its pixel size, which publish sends together
 * with the location found by startLoc. Drafts are one list cached in Reservoir under a single key,
 * matched by uniquelyIdentifies when one is replaced or removed.
 */
package com.cydenex.wanwujie.bport.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.anupcowkur.reservoir.Reservoir;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.dialog.PromptDialog;
import com.wb.base.enums.RefreshEvent;
import com.wb.base.manager.VideoUoloadManager;
import com.wb.base.util.MapLocationUtil;
import com.wb.base.util.MaxTextLengthFilter;
import com.wb.base.util.json.JsonUtil;
import com.wb.base.videoupload.TXUGCPublishTypeDef;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.video.SuperPlayerActivity;
import com.cydenex.wanwujie.bport.activity.video.TCVideoEditerActivity;
import com.cydenex.wanwujie.bport.activity.video.TCVideoRecordActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.ImageVideoDetailBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.utils.AnalysisUtil;

import function.base.activity.BaseActivity;
import function.base.event.BusProvider;
import function.utils.AntiShakeUtils;
import function.utils.StringUtils;
import function.utils.TimeUtils;
import function.utils.ToastUtils;
import function.utils.UiUtil;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

public class PublishVideoActiviy extends BaseActivity {

    /**
     * Intent extra key for a draft to reopen; startActivity only sets "textmodel", so callers that
     * use this key put it in themselves.
     */
    public static final String RESULT_VIDEO_DRAFT = "video_draft";
    /**
     * Request code for SelectCoverActivity; onActivityResult reads "cover_img_url" from its
     * result.
     */
    public static final int REQUEST_CODE_SELECT_COVER = 1234;

    @BindView(R.id.video_title)
    EditText videoTitle;
    @BindView(R.id.video_video)
    ImageView videoVideo;
    @BindView(R.id.iv_paly)
    ImageView iv_paly;
    @BindView(R.id.tv_title_length)
    TextView mTvTitleLength;
    /**
     * Only the first empty RESULT_OK return from the recorder closes the screen; after that, empty
     * returns just leave the current state.
     */
    private boolean isFirstRecord = true;
    /**
     * Cover pixel size, filled in asynchronously by Glide; it stays 0.0 if publish runs before the
     * bitmap has loaded.
     */
    private double mCoverWidth;
    private double mCoverHeight;
    /**
     * Record result whose outputPath drives preview and cover selection; in the edit and draft
     * paths it holds the remote play URL instead of a local file.
     */
    private UGCKitResult mTXRecordEvent;
    /**
     * Uploaded video; null means no video yet, which blocks publish and counts as empty for the
     * draft and back checks.
     */
    private TXUGCPublishTypeDef.TXPublishResult mTXPublishResult;
    /**
     * Kept as text because it is copied from string fields of the model or draft, or built from
     * the record result.
     */
    private String duration;
    /**
     * Set from the "textmodel" extra; when present, its uniquelyIdentifies marks the draft entry
     * to replace on save or drop after publish.
     */
    private ImageVideoDetailBean mImageTextModel;
    /**
     * Draft from the RESULT_VIDEO_DRAFT extra, used only when mImageTextModel is null.
     */
    private ImageVideoDetailBean query_videoDraft;
    /**
     * In-memory copy of the cached draft list; every change writes the whole list back to
     * Reservoir.
     */
    private List<ImageVideoDetailBean> mDraftBoxData = new ArrayList<>();
    /**
     * Local output path of the recording, handed to cover selection and stored in drafts.
     */
    private String cacheVideoUrl = "";
    /**
     * Both coordinates stay empty strings until startLoc succeeds, and publish sends whatever is
     * here at that moment.
     */
    private String mLongitude = "";
    private String mLatitude = "";
    /**
     * Full generic type so Reservoir can rebuild the list with ImageVideoDetailBean elements.
     */
    Type cacheType = new JsonUtil.TypeToken<List<ImageVideoDetailBean>>() {}.getType();

    public static void startActivity(Context context, ImageVideoDetailBean entity) {
        Intent intent = new Intent(context, PublishVideoActiviy.class);
        intent.putExtra("textmodel", entity);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        // Extras are read here, and initData branches on these fields, so this must have run
        // before initData.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("textmodel")) {
                mImageTextModel = (ImageVideoDetailBean) getIntent().getSerializableExtra("textmodel");
            }
            if (intent.hasExtra(RESULT_VIDEO_DRAFT)) {
                query_videoDraft = (ImageVideoDetailBean) getIntent().getSerializableExtra(RESULT_VIDEO_DRAFT);
            }
        }
        NavigationBar.getInstance(this)
                .setTitle("发布视频")
                .setLeftClickListener(v -> onBackPressed())
                .builder();
    }

    @Override
    protected void initView() {
        startLoc();
        // Cap of 20 * 2 + 15 = 55 enforced by MaxTextLengthFilter; the counter below shows the
        // same 55 as its maximum.
        videoTitle.setFilters(new InputFilter[]{new MaxTextLengthFilter(20 * 2 + 15)});
        videoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the raw character count against 55, e.g. 12 typed characters display as
                // "12/55".
                mTvTitleLength.setText(String.format("%s/%s", charSequence.length(), 20 * 2 + 15));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {
        // Three start paths: edit the passed model, reopen a draft, or open the recorder.
        if (mImageTextModel != null) {
            mTXPublishResult = new TXUGCPublishTypeDef.TXPublishResult();
            mTXRecordEvent = new UGCKitResult();
            // Each field is copied only when non-empty, so blank model values leave the defaults
            // in place.
            if (!TextUtils.isEmpty(mImageTextModel.tencentFileId)) {
                mTXPublishResult.videoId = mImageTextModel.tencentFileId;
            }
            if (!TextUtils.isEmpty(mImageTextModel.cacheVideoUrl)) {
                cacheVideoUrl = mImageTextModel.cacheVideoUrl;
            }
            if (!TextUtils.isEmpty(mImageTextModel.cover)) {
                mTXPublishResult.coverURL = mImageTextModel.cover;
                // The bitmap is loaded only to measure the cover; ImageLoader below does the
                // actual display.
                Glide.with(this).asBitmap().load(mImageTextModel.cover).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mCoverWidth = resource.getWidth();
                        mCoverHeight = resource.getHeight();
                    }
                });
                ImageLoader.loadImage(this, videoVideo, mImageTextModel.cover);
            }
            if (!TextUtils.isEmpty(mImageTextModel.playUrl)) {
                mTXPublishResult.videoURL = mImageTextModel.playUrl;
                // Preview and cover selection then use the remote play URL, because this path has
                // no local file.
                mTXRecordEvent.outputPath = mImageTextModel.playUrl;
            }
            if (!TextUtils.isEmpty(mImageTextModel.videoDuration)) {
                duration = mImageTextModel.videoDuration;
            }
            if (!TextUtils.isEmpty(mImageTextModel.content)) {
                videoTitle.setText(mImageTextModel.content);
            }
            iv_paly.setVisibility(View.VISIBLE);
        } else {
            if (query_videoDraft == null) {
                // Nothing to edit, so recording starts at once; its result comes back in
                // onActivityResult under REQUEST_CODE_VIDEO.
                startActivityForResult(new Intent(this, TCVideoRecordActivity.class), TCVideoEditerActivity.REQUEST_CODE_VIDEO);
            } else {
                ImageLoader.loadImage(this, videoVideo, query_videoDraft.getCover());
                videoTitle.setText(query_videoDraft.getContent());
                // Rebuilds a publish result from the draft's stored fields, so the draft can be
                // published without uploading again.
                mTXPublishResult = new TXUGCPublishTypeDef.TXPublishResult();
                mTXPublishResult.videoId = query_videoDraft.getTencentFileId();
                mTXPublishResult.coverURL = query_videoDraft.getCover();
                mTXPublishResult.videoURL = query_videoDraft.getPlayUrl();
                mTXRecordEvent = new UGCKitResult();
                mTXRecordEvent.outputPath = query_videoDraft.getPlayUrl();
                duration = String.valueOf(query_videoDraft.getDuration());
                iv_paly.setVisibility(View.VISIBLE);
            }
        }
        //获取缓存的草稿箱数据
        try {
            // Loads saved drafts so a later save or publish can find and replace entries; a read
            // failure only prints, and the list stays empty.
            if (Reservoir.contains("draft_box_cache_key_")) {
                List<ImageVideoDetailBean> cacheDraftBoxData = Reservoir.get("draft_box_cache_key_", cacheType);
                if (cacheDraftBoxData != null && cacheDraftBoxData.size() > 0) {
                    mDraftBoxData.clear();
                    mDraftBoxData.addAll(cacheDraftBoxData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy so the bus does not keep a reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        Log.e("---------", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("---------", "onDestroy");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @OnClick({R.id.bt_publish, R.id.layout_video, R.id.tv_select_cover, R.id.tv_save_draft_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_publish:
                // Reported before the anti-shake check, so rapid clicks that are then ignored are
                // still counted.
                AnalysisUtil.INSTANCE.reportData("release_video_confirm");
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Publishing needs both a non-blank title and an uploaded video.
                if (StringUtils.isEmpty(videoTitle.getText().toString().trim())) {
                    ToastUtils.show("请输入标题");
                    return;
                }
                if (mTXPublishResult == null) {
                    ToastUtils.show("请选择视频");
                    return;
                }
                // The status argument only picks the success toast; publishVideo does not receive
                // it.
                publish(2);
                break;
            case R.id.layout_video:
                // Preview needs a path to play, whether a local file or a remote URL.
                if (mTXRecordEvent == null || TextUtils.isEmpty(mTXRecordEvent.outputPath)) {
                    ToastUtils.show("未找到视频");
                    return;
                }
                Intent intent = new Intent(this, SuperPlayerActivity.class);
                intent.putExtra("mp4_url", mTXRecordEvent.outputPath);
                startActivity(intent);
                break;
            case R.id.tv_select_cover:
                // Cover selection needs both the video path and the uploaded videoId.
                if (mTXRecordEvent == null || TextUtils.isEmpty(mTXRecordEvent.outputPath) || mTXPublishResult == null || TextUtils.isEmpty(mTXPublishResult.videoId)) {
                    ToastUtils.show("未找到视频");
                    return;
                }
                // If duration was never set, Long.parseLong(null) throws NumberFormatException and
                // 0 is sent as the duration.
                long mVideoDurationMs = 0;
                try {
                    mVideoDurationMs = Long.parseLong(duration);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Intent intent2 = new Intent(this, SelectCoverActivity.class);
                intent2.putExtra("videoUrl", mTXRecordEvent.outputPath);
                intent2.putExtra("videoId", mTXPublishResult.videoId);
                intent2.putExtra("duration", mVideoDurationMs);
                intent2.putExtra("cacheVideoUrl", cacheVideoUrl);
                startActivityForResult(intent2, REQUEST_CODE_SELECT_COVER);
                break;

            case R.id.tv_save_draft_box://存草稿箱
                //输入框没有内容且没有视频时不保存
                if (TextUtils.isEmpty(videoTitle.getText().toString().trim()) && mTXPublishResult == null) {
                    com.blankj.utilcode.util.ToastUtils.showShort("内容为空，草稿箱无法使用");
                    return;
                }
                // false keeps the screen open when the dialog is cancelled.
                showDraftBoxTipDialog(false);
                break;
        }
    }

    /**
     * 存草稿箱提示弹窗
     *
     * @param isOnBack 取消时是否关闭页面
     */
    private void showDraftBoxTipDialog(boolean isOnBack) {
                // Button roles are the reverse of their labels: the positive button cancels and
                // the negative button saves.
                PromptDialog.builder(this)
                        .setAutoDismiss(true)
                        .setNoTitle(true)
                        .setTitle("提示")
                        .setDimAmountAlpha(0.4f)
                        .setMessage("\n确认保存至草稿箱吗？\n")
                        .setPositiveBtnStyle(R.dimen.sp_16, R.color.color_black, R.color.white)
                        .setNegativeBtnStyle(R.dimen.sp_16, R.color.color_ff6582, R.color.white)
                        .setPositiveButton("取消", (di, which) -> {
                            di.dismiss();
                            // When opened from back press, cancelling leaves the screen without
                            // saving.
                            if (isOnBack) {
                                finish();
                            }
                        })
                        .setNegativeButton("存草稿", (di, which) -> {
                            di.dismiss();
                            saveDraftBoxData();
                            com.blankj.utilcode.util.ToastUtils.showShort("草稿保存成功");
                            // After saving, subscribers on BusProvider are told to reload the
                            // draft list before this screen closes.
                            BusProvider.getInstance().post(RefreshEvent.REFRESH_DRAFT_BOX);
                            finish();
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show();
    }

    /**
     * 保存草稿箱数据
     */
    private void saveDraftBoxData() {
        // 处理重复保存
        if (mImageTextModel != null && mDraftBoxData != null && mDraftBoxData.size() > 0) {
                // When editing an existing draft, its old entry is removed first, so a save
                // replaces it instead of adding a duplicate; breaking right after remove avoids a
                // ConcurrentModificationException from the for-each iterator.
                for (ImageVideoDetailBean draftBoxBean : mDraftBoxData) {
                    if (TextUtils.equals(draftBoxBean.uniquelyIdentifies, mImageTextModel.uniquelyIdentifies)) {
                        mDraftBoxData.remove(draftBoxBean);
                        break;
                    }
                }
        }
        // Every save builds a new bean with a new id, so a replaced draft gets a new
        // uniquelyIdentifies.
        ImageVideoDetailBean bean = new ImageVideoDetailBean();
        bean.content = videoTitle.getText().toString().trim();
        if (mTXPublishResult != null) {
            if (!TextUtils.isEmpty(mTXPublishResult.coverURL)) {
                bean.cover = mTXPublishResult.coverURL;
            } else {
                // Placeholder cover when the video has no cover URL, so the draft list always has
                // an image.
                bean.cover = UiUtil.getMipmapToUri(R.mipmap.img_draft_box_def, this);
            }
            if (!TextUtils.isEmpty(mTXPublishResult.videoURL)) {
                bean.playUrl = mTXPublishResult.videoURL;
            }
            if (!TextUtils.isEmpty(mTXPublishResult.videoId)) {
                bean.tencentFileId = mTXPublishResult.videoId;
            }
        }
        if (!TextUtils.isEmpty(duration)) {
            // Duration goes through an integer conversion and back to text before it is stored.
            bean.videoDuration = "" + StringUtils.safeStringTransInteger(duration);
        }
        if (!TextUtils.isEmpty(cacheVideoUrl)) {
            bean.cacheVideoUrl = cacheVideoUrl;
        }
        bean.publishTime = TimeUtils.getTime(System.currentTimeMillis(), "yyyy年MM月dd日 HH:mm");
        bean.isVideo = true;
        // The id joins "video", the current milliseconds and a random 0–9999 with no separator.
        bean.uniquelyIdentifies = "video" + System.currentTimeMillis() + ThreadLocalRandom.current().nextInt(0, 10000);
        // Index 0 keeps the newest draft first.
        mDraftBoxData.add(0, bean);
        try {
            // If the write fails the error is only printed, and the in-memory list keeps the
            // change.
            Reservoir.put("draft_box_cache_key_", mDraftBoxData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the cover URL, video URL, title, cover size and location; mTXPublishResult must not be
     * null, which the publish button checks before calling this.
     */
    private void publish(int status) {
        new BusinessCircleApi(this, listener -> {
            if (ApiHelper.filterError(listener)) {
                if (status == 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort("保存草稿成功");
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("视频内容已进入审核状态");
                }
                BusProvider.getInstance().post(RefreshEvent.视频发布成功);
                // On success, the draft being edited is dropped and the list saved, using the same
                // remove-then-break step as saveDraftBoxData.
                if (mImageTextModel != null && mDraftBoxData != null && mDraftBoxData.size() > 0) {
                    for (ImageVideoDetailBean draftBoxBean : mDraftBoxData) {
                        if (TextUtils.equals(draftBoxBean.uniquelyIdentifies, mImageTextModel.uniquelyIdentifies)) {
                            mDraftBoxData.remove(draftBoxBean);
                            try {
                                Reservoir.put("draft_box_cache_key_", mDraftBoxData);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
                finish();
            } else {
                try {
                    // On failure, the server's "msg" is shown only when the response has a
                    // non-empty one; a JSONException is printed and nothing is shown.
                    if (listener != null && listener.responseData != null && listener.responseData.has("msg") && !TextUtils.isEmpty(listener.responseData.getString("msg"))) {
                        ToastUtils.show(listener.responseData.getString("msg"));
                    }
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
            }
        }).publishVideo(mTXPublishResult.coverURL,
                mTXPublishResult.videoURL,
                videoTitle.getText().toString().trim(),
                mCoverWidth,
                mCoverHeight,
                mLongitude,
                mLatitude);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cover result: mTXPublishResult is not null here, because cover selection could only
        // start once it held a videoId.
        if (requestCode == REQUEST_CODE_SELECT_COVER && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("cover_img_url")) {
            String coverUrl = data.getStringExtra("cover_img_url");
            if (!TextUtils.isEmpty(coverUrl)) {
                mTXPublishResult.coverURL = coverUrl;
                Glide.with(this).asBitmap().load(coverUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mCoverWidth = resource.getWidth();
                        mCoverHeight = resource.getHeight();
                    }
                });
                ImageLoader.loadImage(PublishVideoActiviy.this, videoVideo, coverUrl);
                Log.d("cover_img_url====>", coverUrl);
            }
        }
        if (requestCode == TCVideoEditerActivity.REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no data closes the screen only on the first return, when there is
            // nothing else to show.
            if (data == null) {
                if (isFirstRecord) {
                    this.finish();
                }
                isFirstRecord = false;
                return;
            }
            UGCKitResult result = (UGCKitResult) data.getSerializableExtra(TCVideoEditerActivity.RESULT_VIDEO);
            if (result != null) {
                mTXRecordEvent = result;
                // Stored as text. Cover selection parses it with Long.parseLong, and
                // saveDraftBoxData passes it through StringUtils.safeStringTransInteger.
                duration = "" + mTXRecordEvent.duration;
                if (!TextUtils.isEmpty(mTXRecordEvent.outputPath)) {
                    // The local file path is kept for cover selection and for drafts.
                    cacheVideoUrl = mTXRecordEvent.outputPath;
                }
                // 上传视频
                new VideoUoloadManager(this, mTXRecordEvent.outputPath, mTXRecordEvent.coverPath, new VideoUoloadManager.PublishResultListener() {
                    @Override
                    public void publishResult(TXUGCPublishTypeDef.TXPublishResult result) {
                        // retCode 0 means success; any other value only shows descMsg and leaves
                        // the previous publish result in place.
                        if (result.retCode == 0) {
                            ImageLoader.loadImage(PublishVideoActiviy.this, videoVideo, result.coverURL);
                            Glide.with(PublishVideoActiviy.this).asBitmap().load(result.coverURL).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mCoverWidth = resource.getWidth();
                                    mCoverHeight = resource.getHeight();
                                }
                            });
                            mTXPublishResult = result;
                            iv_paly.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.show(result.descMsg);
                        }
                    }
                }).upload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //输入框没有内容且没有视频时不保存
        if (TextUtils.isEmpty(videoTitle.getText().toString().trim()) && mTXPublishResult == null) {
            super.onBackPressed();
        } else {
            showDraftBoxTipDialog(true);
        }
    }

    /**
     * One-shot location: updates stop after the first fix, and errors are ignored, so the
     * coordinates stay empty.
     */
    private void startLoc() {
        MapLocationUtil locationUtil = MapLocationUtil.getInstance(this);
        locationUtil.startLocation(new MapLocationUtil.LocationCallBack() {
            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onSuccess(AMapLocation locData) {
                locationUtil.stopLocation();
                mLongitude = String.valueOf(locData.getLongitude());
                mLatitude = String.valueOf(locData.getLatitude());
            }
        });
    }
}
