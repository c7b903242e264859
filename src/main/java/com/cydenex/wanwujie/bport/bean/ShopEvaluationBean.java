/*
 * Holds one page of shop review messages: paging fields, then entries with message text, send
 * time, read state, remaining time and reply audit status. Each entry's extendBizInfo block
 * carries the review itself (stars, text, images, video), the merchant's reply and the commenting
 * user.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopEvaluationBean implements Serializable {

    public String pageNum;//当前页
    public String pageSize;//每页数量
    public String size;//当前页数量
    public String startRow;//起始行
    public String endRow;//结束行
    public String total;//总订单数
    public String pages;//总页数
    public String prePage;//（如果有）上一页
    public String nextPage;//（如果有）下一页
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;//是否有上一页
    public boolean hasNextPage;//是否有下一页
    public String navigatePages;//页码数
    public String navigateFirstPage;//首页页码
    public String navigateLastPage;//最后页
    public ArrayList<ListBean> list;//数据结果集
    /**
     * navigatepageNums holds strings here, while the other page beans in this package use Integer.
     * Code shared between them cannot treat these lists as the same type.
     */
    public List<String> navigatepageNums;//导航多页数

    public static class ListBean implements Serializable {

        public String msgId;
        public String title;
        public String content;
        public String sendTime;
        public boolean readState;
        public ExtendBizInfoBean extendBizInfo;
        public String remainingTime;
        public String merchantReplyAuditStatus;//朋友圈审核标识

        public static class ExtendBizInfoBean implements Serializable {
            
            /**
             * images is a single string and imageList is a list of strings. They are separate
             * fields, and neither is derived from the other here.
             */
            public String images;
            public String merchantReplyAvatar;
            public String replyTime;
            public String replyName;
            public String merchantName;
            /**
             * starCount is a string. Integer.parseInt throws NumberFormatException on null or
             * non-numeric text, so guard it before using it as a rating.
             */
            public String starCount;
            public String appraiseId;
            public String merchantId;
            public String appraiseContent;
            public String videoUrl;
            public CommentUserInfoBean commentUserInfo;
            public String merchantReplyContent;
            public List<String> imageList;

            public static class CommentUserInfoBean implements Serializable{

                public String userId;
                public String userName;
                public String avatar;
                public String userType;
                
            }
        }
    }
}
