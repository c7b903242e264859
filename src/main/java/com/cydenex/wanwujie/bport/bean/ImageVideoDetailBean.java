/*
 * Holds the full detail of one published image or video post: author identity, content and media,
 * audit status, live preview data and engagement counters. Most fields are public strings read
 * directly. A few getters expose cover, content, file id, play URL and duration to callers that go
 * through accessors.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.List;

public class ImageVideoDetailBean implements Serializable {

    /**
     * These are the audit state codes. Compare with AUDIT_STATU_x.equals(auditState) so that a
     * null auditState simply matches none of them.
     */
    public static final String AUDIT_STATU_1 = "FH0019.01"; //审核中
    public static final String AUDIT_STATU_2 = "FH0019.02"; //审核未通过
    public static final String AUDIT_STATU_3 = "FH0019.03"; //审核已通过

    public String dynamicId;
    public String appName;
    public String userName;
    public String uniquelyIdentifies;
    public String userId;
    public String cover;
    public String content;
    public String dynamicType;
    public String profile;
    public String live;
    public String userType;
    public String avatar;
    public String attentionType;
    
    public List<String> imgList;
    public boolean isVideo;
    public String publishTime;
    public String publishTimeStr;
    public String isLiving;
    public boolean praised;
    public String musicId;
    public String tencentFileId;
    public String videoDuration;
    public String account;
    public String state;
    public String cacheVideoUrl;

    public String auditState;//审核通过标识
    public String auditTime;//审核时间
    public String auditUser;//审核用户
    public String auditRefuseReason;//审核拒绝原因

    public boolean liveTrailer;//是否展示预告标签
    public String activeLiveTime;//预告时间
    public String liveTime;//开始时间
    public String liveId;//直播ID

    /**
     * Each counter appears twice, as a preformatted string and as an int. Setting one never
     * updates the other, so keep both in step when changing counts locally.
     */
    public String praiseCountStr;
    public String commentCountStr;
    public String viewCountStr;
    public String shareCountStr;
    public String images;
    public String playUrl;
    public int viewCount;
    public int praiseCount;
    public int commentCount;
    public int shareCount;

    /**
     * Getters read by the publish screen when a draft comes in under
     * PublishVideoActiviy.RESULT_VIDEO_DRAFT.
     */
    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getTencentFileId() {
        return tencentFileId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * 视频时长（毫秒）
     */
    public String getDuration() {
        return videoDuration;
    }
}
