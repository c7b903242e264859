package com.cydenex.wanwujie.bport.bean;

/**
 * 视频发布图片列表
 */
public class VideoImgBean {

    public boolean isVideo;
    public String url;
}
