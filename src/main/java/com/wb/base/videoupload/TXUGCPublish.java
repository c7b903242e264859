package com.wb.base.videoupload;

import android.content.Context;
import android.text.TextUtils;

import com.cydenex.wanwujie.bport.api.SystemApi;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import function.utils.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Publishes a local video and its cover to the VOD upload host: one multipart POST to
 * SystemApi.VOD_UPLOAD_HOST + "vod/upload" with the text field "signature" and the file parts
 * "video" and "cover" (the cover only when given). The answer is
 * {"code":0,"message":..,"videoId":..,"videoURL":..,"coverURL":..}. The request runs on OkHttp's
 * worker threads; the listener is called on the main thread.
 */
public class TXUGCPublish {
    private static OkHttpClient sClient;

    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private Call mCall;

    /**
     * The context and the caller's key name the publisher in the VOD SDK's API; the upload itself
     * needs neither.
     */
    public TXUGCPublish(Context context, String customKey) {
    }

    /**
     * The VOD sub-application. The upload host serves only the default one (0), so nothing is
     * sent for it.
     */
    public void setAppId(int appId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * Whether the cover file is sent; TXUGCPublishOnlyVideo sends the video alone.
     */
    protected boolean withCover() {
        return true;
    }

    /**
     * Starts the upload and returns 0. A bad parameter returns a negative code and starts
     * nothing: -1 no parameter or an upload already running, -2 no signature, -3 the video file
     * does not exist, -4 a cover path is given but the file does not exist.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || mCall != null) {
            return -1;
        }
        if (TextUtils.isEmpty(param.signature)) {
            return -2;
        }
        File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            return -3;
        }
        File cover = withCover() && !TextUtils.isEmpty(param.coverPath) ? new File(param.coverPath) : null;
        if (cover != null && !cover.isFile()) {
            return -4;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        if (cover != null) {
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        Request request = new Request.Builder()
                .url(SystemApi.VOD_UPLOAD_HOST + "vod/upload")
                .post(new ProgressBody(body.build()))
                .build();
        final Call call = client().newCall(request);
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                complete(call, -1, "上传失败：" + e.getMessage(), null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    int code = json.optInt("code", -1);
                    String msg = json.optString("message");
                    complete(call, code, TextUtils.isEmpty(msg) && code != 0 ? "上传失败，错误码：" + code : msg,
                            code == 0 ? json : null);
                } catch (Exception e) {
                    complete(call, -1, "上传失败：HTTP " + response.code(), null);
                }
            }
        });
        return 0;
    }

    /**
     * Stops a running upload; its listener is not called any more.
     */
    public void canclePublish() {
        Call call = mCall;
        mCall = null;
        if (call != null) {
            call.cancel();
        }
    }

    private void complete(final Call call, int code, String msg, JSONObject json) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        if (json != null) {
            result.videoId = json.optString("videoId");
            result.videoURL = json.optString("videoURL");
            result.coverURL = json.optString("coverURL");
        }
        ThreadUtils.runOnUiThread(() -> {
            // A cancelled or replaced call reports nothing.
            if (mCall != call) {
                return;
            }
            mCall = null;
            if (mListener != null) {
                mListener.onPublishComplete(result);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build();
        }
        return sClient;
    }

    /**
     * Counts the bytes written and reports each new whole percent.
     */
    private class ProgressBody extends RequestBody {
        private final RequestBody mBody;

        ProgressBody(RequestBody body) {
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Call call = mCall;
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    if (total > 0 && done * 100 / total != percent) {
                        percent = done * 100 / total;
                        ThreadUtils.runOnUiThread(() -> {
                            if (mCall == call && mListener != null) {
                                mListener.onPublishProgress(done, total);
                            }
                        });
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
