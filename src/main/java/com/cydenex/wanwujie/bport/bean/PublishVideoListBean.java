/*
 * Holds one page of published video entries. The outer fields give the page position and totals.
 * Each list entry carries the post text, a cover with its width and height, a play address, and
 * nested store, user and heat records.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishVideoListBean implements Serializable {
    
    public boolean isLastPage;//是否已最后一页
    public boolean isFirstPage;//是否已第一页
    public String endRow;//结束行
    public String pages;//总页数
    public String nextPage;//（如果有）下一页
    public String pageNum;//当前页
    public boolean hasPreviousPage;//是否有上一页
    public String prePage;//（如果有）上一页
    public String size;//当前页数量
    public String navigatePages;//页码数
    public boolean hasNextPage;//是否有下一页
    public String pageSize;//每页数量
    public String navigateLastPage;//最后页
    public String startRow;//起始行
    public String total;//总订单数
    public String navigateFirstPage;//首页页码
    public ArrayList<ListBean> list;//数据结果集
    public List<Integer> navigatepageNums;//导航多页数

    public static class ListBean implements Serializable {

        public String id;
        public String storeId;
        public String userId;
        public String content;
        public String createTime;
        public String draftNum;
        public StoreBean store;
        public String status;
        public String cover;
        public String playUrl;
        /**
         * widthCover and heightCover give the cover size. For example, a 720 by 1280 cover has a
         * height-to-width ratio of 1280 / 720 ≈ 1.78. Because these are doubles, a zero width
         * yields Infinity rather than throwing.
         */
        public double widthCover;
        public double heightCover;
        public String state;
        /**
         * viewType and author are per-entry values next to the server fields. viewType is a
         * primitive int, so it stays 0 unless set.
         */
        public int viewType;
        public boolean author;
        public UserBean user;
        public HeatBean heat;

        public static class StoreBean  implements Serializable {

            public String id;
            public String stareName;
            public String stareAvatar;
        }

        public static class UserBean  implements Serializable {

            public String nickName;
            public String avatar;
        }

        /**
         * The counts here are strings, unlike the int counters in ImageVideoDetailBean. They can
         * be shown as given but must be parsed before incrementing. praised and attention default
         * to false.
         */
        public static class HeatBean implements Serializable {
            /**
             * commentCount : 2张
             * praiseCount : for example
             * viewCount : 21
             * shareCount : 265
             * praised : true
             * attention : true
             */

            
            public String commentCount;
            public String praiseCount;
            public String viewCount;
            public String shareCount;
            public boolean praised;
            public boolean attention;
        }
    }
}
