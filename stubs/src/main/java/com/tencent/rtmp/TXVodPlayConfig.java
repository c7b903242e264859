// Stand-in for LiteAV SDK's (com.tencent.rtmp) TXVodPlayConfig (TXVodPlayer renders nothing here, so nothing is cached).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
