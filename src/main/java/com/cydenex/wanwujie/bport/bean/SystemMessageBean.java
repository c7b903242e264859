/*
 * Holds one page of system messages. Each entry has an id, title, content, a type tag, a send time
 * and a read flag.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageBean implements Serializable {

    public boolean isLastPage;//是否已最后一页
    public boolean isFirstPage;//是否已第一页
    public String endRow;
    public String pages;
    public String nextPage;
    public String pageNum;
    public boolean hasPreviousPage;
    public String prePage;
    public String size;
    public String navigatePages;
    public boolean hasNextPage;
    public String pageSize;
    public String navigateLastPage;
    public String startRow;
    public String total;
    public String navigateFirstPage;
    /**
     * list stays null until filled; check it before iterating.
     */
    public ArrayList<ListBean> list;
    public List<Integer> navigatepageNums;

    public static class ListBean {
        /**
         * msgId : 2089459773021536256
         * title : 购买成功通知
         * content : 您点赞/收藏的账号ID【字段不变】符合要求已成功被用户购买
         * type : HudeMsg
         * sendTime : 2024-02-02 11:17:20
         * readState : true
         */

        public String msgId;
        public String title;
        public String content;
        public String type;
        public String sendTime;
        /**
         * readState is a primitive boolean, so it defaults to false (unread) when never set.
         */
        public boolean readState;
    }
}
