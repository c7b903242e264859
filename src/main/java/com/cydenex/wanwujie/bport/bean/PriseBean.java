/*
 * Holds one page of entries. Each entry names a user and a linked item with its cover and video
 * address, and flags whether the author is followed. The outer fields give paging state.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriseBean implements Serializable {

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
     * list stays null unless filled; check it before iterating. hasNextPage decides whether to
     * request more.
     */
    public ArrayList<ListBean> list;
    public List<Integer> navigatepageNums;

    /**
     * Each entry names a user (userId, userName, avatar) and an item (linkId, cover, playUrl) with
     * its author id. isAttention is a primitive, so it reads false when never set.
     */
    public static class ListBean {

        public String userName;//用户名
        public String createTime;//创建时间
        public String authorId;//作者id
        public boolean isAttention;//是否关注
        public String linkId;//链接id
        public String cover;//封面
        public String userId;//用户id
        public String avatar;//头像
        public String playUrl;//视频地址
    }
}
