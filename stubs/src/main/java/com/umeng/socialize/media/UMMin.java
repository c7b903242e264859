// Stand-in for Umeng share's (com.umeng.socialize.media) UMMin: a WeChat mini program page (shared as its link).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
