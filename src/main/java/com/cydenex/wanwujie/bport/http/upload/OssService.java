/*
 * Uploads image files or JPEG bytes to an OSS bucket through the given OSSClient and reports each
 * object's URL on the main thread. Both single-upload methods build a random object key and go
 * through put, which starts an asynchronous PutObjectRequest. A list upload chains single uploads
 * through uploadNext, starting each file only after the one before it succeeded. The list listener
 * is a shared field read only when a chain ends, so it decides who is told about any chain still
 * running.
 */
package com.cydenex.wanwujie.bport.http.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cydenex.wanwujie.bport.api.SystemApi;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import function.utils.ThreadUtils;

/**
 * Uploads images to the OSS bucket and hands back their public URLs (SystemApi.OSS_URL_HTTP plus
 * the object key). Listeners are called on the main thread.
 */
public class OssService {

    public interface UploadListener {
        void onSuccess(String url);

        void onFailure();
    }

    public interface UploadListListener {
        void onSuccess(List<String> urls);

        void onFailure();
    }

    private final OSSClient oss;
    private final String bucketName;
    /**
     * Shared by every ossUploadList call and read only at the end of a chain, so replacing it
     * mid-chain redirects the result of an upload already under way.
     */
    private UploadListListener uploadListListener;

    public OssService(OSSClient oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    public void setUploadListListener(UploadListListener listener) {
        this.uploadListListener = listener;
    }

    /**
     * The key keeps the file's extension, e.g. /sdcard/a/pic.png gives bport/image/ followed by 32
     * hex digits and .png.
     */
    public void ossUploadSingle(String localFilePath, UploadListener listener) {
        String key = objectKey(localFilePath);
        put(new PutObjectRequest(bucketName, key, localFilePath), key, listener);
    }

    public void ossUploadImgByteCode(byte[] data, UploadListener listener) {
        // Passing ".jpg" as the path makes objectKey pick .jpg, since its dot at index 0 lies
        // after the missing slash at -1.
        String key = objectKey(".jpg");
        put(new PutObjectRequest(bucketName, key, data), key, listener);
    }

    /**
     * Uploads the files one after another; the list listener, read when the last one ends, gets
     * the URLs in the given order or one failure.
     */
    public void ossUploadList(List<String> localPaths) {
        // The list is copied so later changes by the caller cannot shift the indexes; an empty
        // list reports success with an empty URL list at once, before this method returns.
        uploadNext(new ArrayList<>(localPaths), new ArrayList<>());
    }

    private void uploadNext(List<String> paths, List<String> urls) {
        // The count of collected URLs doubles as the index of the next path: with 3 paths, after 2
        // successes it uploads paths.get(2), after 3 it reports.
        if (urls.size() == paths.size()) {
            if (uploadListListener != null) {
                uploadListListener.onSuccess(urls);
            }
            return;
        }
        // Each success appends its URL and recurses from the callback, so uploads run strictly one
        // at a time and the URLs keep the input order.
        ossUploadSingle(paths.get(urls.size()), new UploadListener() {
            @Override
            public void onSuccess(String url) {
                urls.add(url);
                uploadNext(paths, urls);
            }

            @Override
            public void onFailure() {
                // A failure ends the chain: URLs already collected are dropped and the remaining
                // files are never sent.
                if (uploadListListener != null) {
                    uploadListListener.onFailure();
                }
            }
        });
    }

    /**
     * The key is passed alongside the request because the returned URL is built from it; both
     * outcomes are posted through ThreadUtils.runOnUiThread so listeners run on the main thread.
     */
    private void put(PutObjectRequest request, String key, UploadListener listener) {
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ThreadUtils.runOnUiThread(() -> listener.onSuccess(SystemApi.OSS_URL_HTTP + key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client and service exceptions are dropped; the listener learns only that the
                // upload failed.
                ThreadUtils.runOnUiThread(listener::onFailure);
            }
        });
    }

    private static String objectKey(String path) {
        int dot = path.lastIndexOf('.');
        // The extension counts only when the last dot comes after the last slash, so /a.b/file
        // gives .jpg while /a/b.png gives .png.
        String ext = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : ".jpg";
        // Dashes are stripped from a random UUID, giving 32 hex digits per key, so each call gets
        // a new object name.
        return "bport/image/" + UUID.randomUUID().toString().replace("-", "") + ext;
    }
}
