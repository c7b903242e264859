// Stand-in for Umeng share's (com.umeng.socialize.media) UMQQMini: a QQ mini program page.
package com.umeng.socialize.media;

public class UMQQMini extends BaseMediaObject {
    private String mMiniAppId;
    private String mPath;

    public UMQQMini(String url) {
        super(url);
    }

    public void setMiniAppId(String miniAppId) {
        mMiniAppId = miniAppId;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
