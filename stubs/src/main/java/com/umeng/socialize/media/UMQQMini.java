// Stand-in for Umeng share's (com.umeng.socialize.media) UMQQMini: a QQ mini program page (shared as its link).
package com.umeng.socialize.media;

public class UMQQMini extends BaseMediaObject {

    public UMQQMini(String url) {
        super(url);
    }

    public void setMiniAppId(String miniAppId) {
    }

    public void setPath(String path) {
    }
}
