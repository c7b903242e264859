/*
 * Models a page of comments on a post, deserialised by Gson through the @SerializedName keys. Each
 * ListBean is a top-level comment that also carries client-side fields (page, isUnfold, replies)
 * for paging and showing its replies. Each ReplyBean is one reply. ReplyBean is also the element
 * type of VideoReplyBean.list, so a loaded reply page fits straight into a comment's replies.
 */
package com.cydenex.wanwujie.bport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoCommentBean implements Serializable {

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
     * total is an int here, while the other counters in this class are strings. Gson converts a
     * numeric or numeric-string value into it. An absent key leaves it at 0.
     */
    @SerializedName("total")
    public int total;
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
    /**
     * Unlike most page beans in this package, this class has no navigatepageNums field, so Gson
     * ignores that key in a payload.
     */
    @SerializedName("list")
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        @SerializedName("dynamicBizId")
        public String dynamicBizId;//动态业务ID
        @SerializedName("content")
        public String content;//内容
        @SerializedName("type")
        public String type;//类型
        @SerializedName("userName")
        public String userName;//用户名
        @SerializedName("publishTime")
        public String publishTime;//时间
        @SerializedName("publishTimeStr")
        public String publishTimeStr;//时间字符串
        @SerializedName("status")
        public String status;//状态
        @SerializedName("userId")
        public String userId;//用户ID
        @SerializedName("avatar")
        public String avatar;//头像
        @SerializedName("appName")
        public String appName;//应用名称
        @SerializedName("commentId")
        public String commentId;//评论ID
        @SerializedName("authorPublish")
        public boolean authorPublish;//作者是否评论
        @SerializedName("praised")
        public boolean praised;//点赞
        /**
         * praiseCount and replyCount are ints here. In ReplyBean, replyCount is a string with a
         * separate replyCountStr, so numeric handling differs between the two classes.
         */
        @SerializedName("praiseCount")
        public int praiseCount;//点赞数量
        @SerializedName("replyCount")
        public int replyCount;//回复数量
        @SerializedName("dynamicType")
        public String dynamicType;//动态类型
        public int page;//自定义分页数
        public boolean isUnfold;//是否为展开状态（自定义数据）
        /**
         * replies starts as null. Code that appends loaded replies must create the list first.
         */
        public List<ReplyBean> replies;
        
        @SerializedName("toUserId")
        public String toUserId;//评回复用户ID
        /**
         * id, headImgPath and nickName sit beside commentId, avatar and userName as distinct keys.
         * A payload may fill one set and leave the other null.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("headImgPath")
        public String headImgPath;//头像地址
        @SerializedName("nickName")
        public String nickName;//昵称
    }


    public static class ReplyBean implements Serializable {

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
        @SerializedName("praiseCount")
        public int praiseCount;
        /**
         * replyCount is a string here, unlike the int in ListBean, so numeric use needs parsing
         * and a null check.
         */
        @SerializedName("replyCount")
        public String replyCount;
        @SerializedName("replyCountStr")
        public String replyCountStr;

        public int childPosition;
    }
}
