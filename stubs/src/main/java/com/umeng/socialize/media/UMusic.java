// Stand-in for Umeng share's (com.umeng.socialize.media) UMusic: a music link.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
        super(url);
    }

    /** The page the shared music opens; the shared text carries only the music link. */
    public void setmTargetUrl(String targetUrl) {
    }
}
