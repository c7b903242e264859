/*
 * Wraps FileDownloader so a caller gets a configured download task for a URL and target path in
 * one call. It also provides a listener base that logs warnings and ignores pending and paused
 * events.
 */
package com.wb.base.manager.download;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 文件下载
 */
public class FileDownloadManager {

    private static final String TAG = FileDownloadManager.class.getSimpleName();

    /**
     * Subclasses must still implement the library's other abstract callbacks.
     */
    public static abstract class SimpleDownloadListener extends FileDownloadLargeFileListener {

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtils.e(TAG, "------------warn------------");
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }
    }

    /**
     * @param context  上下文
     * @param url      下载uri
     * @param path     下载路径
     * @param listener 下载监听
     * @return 下载任务，可用于暂停，停止等操作
     */
    public static BaseDownloadTask download(Context context, String url, String path, FileDownloadListener listener) {
        // Setup runs on every call, before getImpl, so the downloader is initialized here.
        FileDownloader.setup(context);

        // The task is only configured, not started, so the caller must start it; a failed transfer
        // is retried up to two times.
        return FileDownloader
                .getImpl()
                .create(url)
                .setPath(path)
                .setForceReDownload(false)  //如果文件已经下载则不再重复下载
                .setWifiRequired(false)
                .setAutoRetryTimes(2)
                .setListener(listener);
    }
}
