/*
 * Models a page of replies under one comment. Gson binds the paging keys by their @SerializedName
 * values. list holds VideoCommentBean.ReplyBean entries, so a loaded page has the same element
 * type as a comment's replies list. The nested ListBean uses the same keys as that reply type but
 * holds praiseCount as a string.
 */
package com.cydenex.wanwujie.bport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoReplyBean implements Serializable {

    @SerializedName("pageNum")
    public String pageNum;
    @SerializedName("pageSize")
    public String pageSize;
    @SerializedName("size")
    public String size;
    @SerializedName("startRow")
    public String startRow;
    @SerializedName("endRow")
    public String endRow;
    /**
     * total is a string here, while VideoCommentBean.total is an int. Integer.parseInt throws on
     * null or non-numeric text.
     */
    @SerializedName("total")
    public String total;
    @SerializedName("pages")
    public String pages;
    @SerializedName("prePage")
    public String prePage;
    @SerializedName("nextPage")
    public String nextPage;
    @SerializedName("isFirstPage")
    public boolean isFirstPage;
    @SerializedName("isLastPage")
    public boolean isLastPage;
    @SerializedName("hasPreviousPage")
    public boolean hasPreviousPage;
    @SerializedName("hasNextPage")
    public boolean hasNextPage;
    @SerializedName("navigatePages")
    public String navigatePages;
    @SerializedName("navigateFirstPage")
    public String navigateFirstPage;
    @SerializedName("navigateLastPage")
    public String navigateLastPage;
    @SerializedName("navigatepageNums")
    public List<Integer> navigatepageNums;
    /**
     * Elements are VideoCommentBean.ReplyBean, so Gson fills that class's fields and leaves
     * childPosition at 0 unless the payload carries it.
     */
    @SerializedName("list")
    public List<VideoCommentBean.ReplyBean> list;

    public static class ListBean implements Serializable {

        @SerializedName("dynamicBizId")
        public String dynamicBizId;
        @SerializedName("content")
        public String content;
        @SerializedName("replyId")
        public String replyId;
        @SerializedName("userId")
        public String userId;
        @SerializedName("toUserId")
        public String toUserId;
        @SerializedName("type")
        public String type;
        @SerializedName("fromUserName")
        public String fromUserName;
        @SerializedName("toUserName")
        public String toUserName;
        @SerializedName("publishTime")
        public String publishTime;
        @SerializedName("publishTimeStr")
        public String publishTimeStr;
        @SerializedName("status")
        public String status;
        @SerializedName("praised")
        public boolean praised;
        @SerializedName("praiseCountStr")
        public String praiseCountStr;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("appName")
        public String appName;
        @SerializedName("commentId")
        public String commentId;
        @SerializedName("authorPublish")
        public boolean authorPublish;
        @SerializedName("userName")
        public String userName;
        @SerializedName("dynamicType")
        public String dynamicType;
        /**
         * praiseCount is a String here but an int in VideoCommentBean.ReplyBean. Convert
         * explicitly when copying values between the two.
         */
        @SerializedName("praiseCount")
        public String praiseCount;
        @SerializedName("replyCount")
        public String replyCount;
        @SerializedName("replyCountStr")
        public String replyCountStr;
    }
}
