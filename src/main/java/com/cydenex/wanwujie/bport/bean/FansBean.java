/*
 * Holds one page of a follower list. The outer fields describe the page position and totals, and
 * list carries the followers on that page.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FansBean implements Serializable {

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
     * Nothing here initialises list, so it stays null unless filled; check it before iterating.
     * hasNextPage tells a caller whether another page exists.
     */
    public ArrayList<ListBean> list;
    public List<Integer> navigatepageNums;

    public static class ListBean {
        /**
         * userName : 底薪
         * createTime : 2023-02-01 00:00:00
         * followerId : 1072900
         * avatar : null
         */

        public String userName;//用户名
        public String createTime;//创建时间
        /**
         * followerId identifies the follower. avatar may arrive as null, as the sample shows.
         */
        public String followerId;//粉丝用户id
        public String avatar;//用户头像
    }
}
