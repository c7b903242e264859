/*
 * Lets the user pick one frame of a video as a cover image, upload it, and set the uploaded URL as
 * the activity result. On creation, a single-thread pool uses MediaMetadataRetriever to pull seven
 * evenly spaced frames into mBitmapList for the thumbnail strip. Meanwhile a vod player loads the
 * same video without playing it. Dragging the ChoiceCover slider turns its pixel position into
 * milliseconds and seeks the player. The next-step button snapshots the frame on screen and
 * uploads its bytes through an OssService. That service is built from a token fetched at start-up,
 * or from the token saved earlier if the fetch fails. On success the URL is returned under
 * cover_img_url and the activity finishes.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wb.base.custom.bigimg.SystemBarTintManager;
import com.wb.base.view.ChoiceCover;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.SelectCoverAdapter;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.upload.ImageOssBean;
import com.cydenex.wanwujie.bport.http.upload.OssService;
import com.cydenex.wanwujie.bport.http.upload.UploadImageApi;
import com.cydenex.wanwujie.bport.utils.BitmapUtils;

import function.utils.EmptyUtil;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.UiUtil;
import function.widget.load.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 选择封面
 */

public class SelectCoverActivity extends AppCompatActivity implements ITXVodPlayListener {
    @BindView(R.id.videoPlayer)
    TXCloudVideoView mVideoPlayer;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.choiceCover)
    ChoiceCover choiceCover;
    @BindView(R.id.img)
    ImageView img;
    /**
     * The slider's start and end positions, in milliseconds of the video; the seek in the slider
     * listener reads them.
     */
    private int mCursor, mCursorEnd;
    private ExecutorService mPool;
    private MediaMetadataRetriever mMediaMetadataRetriever;
    private String mVideoUrl = "";
    private String cacheVideoUrl = "";
    /**
     * Video length in milliseconds from the duration extra. It is 0 when absent, which puts every
     * extracted frame and every seek at time 0.
     */
    private long mPlayDuration;
    private String startDurationTime = "0";
    /**
     * Gap in milliseconds between consecutive thumbnail frames: one seventh of the duration.
     */
    private long mDiffTime;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private SelectCoverAdapter mCoverAdapter;
    private TXVodPlayer mTXVodPlayer;
    private String mVideoId = "";
    private OssService mService;
    private LoadingDialog loadingDialog;

    /**
     * Passes no cacheVideoUrl, so an activity opened this way reads frames from videoUrl and plays
     * videoUrl. The duration must be in milliseconds, because the frame and seek math convert it
     * with factors of 1000.
     */
    public static void start(Context mContext, String videoUrl, String videoId, long duration) {
        Intent intent = new Intent(mContext, SelectCoverActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoId", videoId);
        intent.putExtra("duration", duration);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        ButterKnife.bind(this);
        // A translucent status bar plus a fully transparent tint lets the layout draw underneath
        // the status bar.
        setTranslucentStatus();
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(Color.parseColor("#00000000"));
        initView();
        initData();
    }

    private void setTranslucentStatus() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.flags = attr.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attr);
    }

    private void initView() {
        // One worker thread with a queue bounded at 1024; AbortPolicy throws on a task submitted
        // to a full queue. Because frame extraction and the later retriever release run on this
        // one thread, they run in order.
        mPool = new ThreadPoolExecutor(1, 1, 1,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1024),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        // Scrolling is off so the seven thumbnails stay fixed under the slider, whose pixel
        // positions are mapped to time across its full width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;           // 禁止滚动
            }
        };
        mRecyclerview.setLayoutManager(layoutManager);
        mCoverAdapter = new SelectCoverAdapter(this, mBitmapList);
        mRecyclerview.setAdapter(mCoverAdapter);
        mMediaMetadataRetriever = new MediaMetadataRetriever();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("videoUrl")) {
                mVideoUrl = intent.getStringExtra("videoUrl");
            }
            if (intent.hasExtra("cacheVideoUrl")) {
                cacheVideoUrl = intent.getStringExtra("cacheVideoUrl");
            }
            if (intent.hasExtra("duration")) {
                mPlayDuration = intent.getLongExtra("duration", 0);
            }
            // Frames are extracted only when a non-empty videoId is passed, and the cached local
            // path takes priority over the remote URL.
            if (intent.hasExtra("videoId")) {
                mVideoId = intent.getStringExtra("videoId");
                if (!TextUtils.isEmpty(mVideoId)) {
                    try {
                        if (!TextUtils.isEmpty(cacheVideoUrl)) {
                            mMediaMetadataRetriever.setDataSource(cacheVideoUrl);
                        } else if (!TextUtils.isEmpty(mVideoUrl)) {
                            mMediaMetadataRetriever.setDataSource(mVideoUrl);
                        }
                        // Example: a duration of 70000 ms gives mDiffTime 10000, so MyTask reads
                        // frames at 0, 10, … 60 s. The last thumbnail starts at 60 s, not at the
                        // video's end.
                        mDiffTime = mPlayDuration / 7;
                        mPool.execute(new MyTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        mVideoPlayer = (TXCloudVideoView) this.findViewById(R.id.videoPlayer);
        mTXVodPlayer = new TXVodPlayer(SelectCoverActivity.this);
        mTXVodPlayer.setPlayerView(mVideoPlayer);
        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXVodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/tx_video_cache");
        config.setMaxCacheItems(10);
        mTXVodPlayer.setConfig(config);
        // With autoplay off, startPlay loads the source without playing it, so each seek shows a
        // still frame for the snapshot to capture.
        mTXVodPlayer.setAutoPlay(false);
        if (!TextUtils.isEmpty(cacheVideoUrl)) {
            mTXVodPlayer.startPlay(cacheVideoUrl);
        } else {
            mTXVodPlayer.startPlay(mVideoUrl);
        }
        // The slider's minimum gap equals one thumbnail's width: the screen width less 30 dp,
        // divided by seven.
        choiceCover.setMinInterval((UiUtil.getScreenWidth() - UiUtil.dip2px(30)) / 7);
        choiceCover.setOnScrollBorderListener(new ChoiceCover.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float start, float end) {
                // The Glide still is hidden on the first drag, uncovering the player view that
                // shows the sought frame.
                img.setVisibility(View.GONE);
                // Handle positions are divided by the slider width to get a fraction of the
                // duration. Example: width 700, start 350 and duration 70000 ms give mCursor 35000
                // and a seek to 35 s.
                float curDurationStart = start / choiceCover.getWidth();
                float curDurationEnd = end / choiceCover.getWidth();
                mCursor = (int) (curDurationStart * mPlayDuration);
                mCursorEnd = (int) (curDurationEnd * mPlayDuration);
                startDurationTime = String.valueOf(start);
                if (mTXVodPlayer != null) {
                    // When the end handle reaches the right edge, mCursorEnd equals the duration
                    // and the player seeks to the end instead of the start. seek takes whole
                    // seconds, so the milliseconds are divided by 1000 and truncated.
                    if (mCursorEnd - mPlayDuration == 0) {
                        mTXVodPlayer.seek(mCursorEnd / 1000);
                    } else {
                        mTXVodPlayer.seek(mCursor / 1000);
                    }
                    Log.d("====>", mCursor + "==========mCursorEnd======" + mCursorEnd);
                }

            }

            @Override
            public void onScrollStateChange() {
            }
        });
        loadingDialog = new LoadingDialog(this,"");
    }

    private void initData() {
        // Glide draws a still from the same source into img as a placeholder until the slider is
        // first moved.
        if (!TextUtils.isEmpty(cacheVideoUrl)) {
            Glide.with(this).load(cacheVideoUrl).dontAnimate().into(img);
        } else if (!TextUtils.isEmpty(mVideoUrl)) {
            Glide.with(this).load(mVideoUrl).dontAnimate().into(img);
        }
        //获取oss token
        getOssToken();
    }

    @OnClick({R.id.img_close, R.id.tv_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_next_step:
                if (!SelectCoverActivity.this.isFinishing() && loadingDialog != null){
                    loadingDialog.showLoading();
                }
                // The snapshot captures whatever frame the player shows, meaning the last seek
                // position, so the upload follows the slider rather than the thumbnail strip.
                mTXVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bmp) {
                        // A null snapshot uploads nothing and closes the loading dialog.
                        if (bmp != null) {
                            byte[] bitmap2Bytes = BitmapUtils.bitmap2Bytes(bmp);
                            uploadOssImage(bitmap2Bytes);
                        } else if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        bundle.containsKey("EVT_PLAY_DURATION_MS");
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The view is destroyed before the player is stopped. Both references are then nulled, so
        // the slider listener's null check skips any later seek.
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.onDestroy();
            mVideoPlayer = null;
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(true); // true代表清除最后一帧画面
            mTXVodPlayer = null;
        }
        if (mPool != null) {
            // shutdown interrupts nothing, so a running extraction task carries on after the
            // activity is destroyed. The retriever is released on the pool thread after it.
            mPool.execute(() -> {
                try {
                    mMediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            mPool.shutdown();
        }
    }

    /**
     * Reads seven frames in order, adding each to the list the adapter displays and redrawing on
     * the main thread after each one, so thumbnails appear one at a time. getFrameAtTime takes
     * microseconds, hence the extra factor of 1000. OPTION_CLOSEST picks the frame nearest that
     * time rather than the nearest key frame, and a frame that cannot be read is added as null.
     */
    class MyTask implements Runnable {

        @Override
        public void run() {
            for (int i = 0; i < 7; i++) {
                mBitmapList.add(mMediaMetadataRetriever.getFrameAtTime(i * mDiffTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST));
                runOnUiThread(() -> {
                    mCoverAdapter.notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * 接口获取ossToken
     */
    private void getOssToken() {
        // A successful response is kept only if the key id, secret and bucket are all non-empty;
        // the security token is passed through unchecked. A kept token is saved to preferences for
        // later fallback and turned into mService. A response with an incomplete token leaves
        // mService unchanged, and a failed request falls back to the saved token.
        new UploadImageApi(this, baseRestApi -> {
            if (ApiHelper.filterError(baseRestApi)) {
                ImageOssBean imageOssBean = JSONUtils.getObject(baseRestApi.responseData, ImageOssBean.class);
                if (imageOssBean != null && !TextUtils.isEmpty(imageOssBean.getAccessKeyId()) &&
                        !TextUtils.isEmpty(imageOssBean.getAccessKeySecret()) &&
                        !TextUtils.isEmpty(imageOssBean.getBucketName())) {
                    AppContext.getInstance().getAppPref().saveOssTokenBean(imageOssBean);
                    mService = initOSS(SystemApi.OSS_ENDPOINT,
                            imageOssBean.getAccessKeyId(),
                            imageOssBean.getAccessKeySecret(),
                            imageOssBean.getSecurityToken(),
                            imageOssBean.getBucketName());
                }
            } else {
                initOssToken();
            }
        }).getOssToken();
    }

    /**
     * Builds an OSS client with temporary STS credentials for the endpoint and wraps it, together
     * with the bucket name, in OssService. Each call creates a new client and turns SDK logging
     * on.
     */
    public OssService initOSS(String endpoint, String AK, String SK, String token, String BucketName) {
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider
                (AK, SK, token);
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(15 * 1000); // 连接超时15秒
        config.setSocketTimeout(15 * 1000); // socket超时15秒
        config.setMaxConcurrentRequest(5); // 最大并发请求数5个
        config.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, ossCredentialProvider, config);
        OSSLog.enableLog();
        return new OssService(oss, BucketName);
    }

    /**
     * Uses the token saved by an earlier getOssToken. If none is saved, only a debug line is
     * logged and mService stays null, so uploads close the dialog without sending anything.
     */
    private void initOssToken() {
        ImageOssBean imageOssBean = AppContext.getInstance().getAppPref().getOssTokenBean();
        if (imageOssBean != null) {
            if (!TextUtils.isEmpty(imageOssBean.getAccessKeyId()) &&
                    !TextUtils.isEmpty(imageOssBean.getAccessKeySecret()) &&
                    !TextUtils.isEmpty(imageOssBean.getBucketName())) {
                mService = initOSS(SystemApi.OSS_ENDPOINT,
                        imageOssBean.getAccessKeyId(),
                        imageOssBean.getAccessKeySecret(),
                        imageOssBean.getSecurityToken(),
                        imageOssBean.getBucketName());
            }
        } else {
            LogUtil.d("getOssToken", "failure");
        }
    }

    private void uploadOssImage(byte[] bytes) {
        // Until a token has produced mService, the upload does nothing and the loading dialog
        // is closed.
        if (mService != null) {
            // On success the uploaded URL is set as the result under cover_img_url and the
            // activity finishes.
            mService.ossUploadImgByteCode(bytes, new OssService.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    if (loadingDialog != null && loadingDialog.isShowing() && EmptyUtil.isNotEmpty(this)  && !SelectCoverActivity.this.isFinishing()){
                        loadingDialog.cancel();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cover_img_url", url);//传递上传到oss的路径
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure() {
                    // On failure a fresh token is requested on the main thread, and mService is
                    // replaced when it arrives. A later tap on next step can then retry with the
                    // new credentials; the dialog closes and the activity stays open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getOssToken();
                            if (loadingDialog != null && loadingDialog.isShowing() && EmptyUtil.isNotEmpty(this)  && !SelectCoverActivity.this.isFinishing()){
                                loadingDialog.cancel();
                            }
                        }
                    });
                }
            });
        } else if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
