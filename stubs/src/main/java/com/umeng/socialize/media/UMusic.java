// Stand-in for Umeng share's (com.umeng.socialize.media) UMusic: a music link.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String mTargetUrl;

    public UMusic(String url) {
        super(url);
    }

    /** The page the shared music opens. */
    public void setmTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }
}
