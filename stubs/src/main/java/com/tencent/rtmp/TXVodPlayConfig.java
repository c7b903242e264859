// Stand-in for LiteAV SDK's (com.tencent.rtmp) TXVodPlayConfig.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String mCacheFolderPath;
    int mMaxCacheItems;

    public void setCacheFolderPath(String path) {
        mCacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
