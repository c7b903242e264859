package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The paging fields mirror the bind list, and Gson maps them by field name.
 */
public class UnbindBusinessCircleGiftListBean implements Serializable {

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
    public ArrayList<ListBean> list;
    public List<Integer> navigatepageNums;

    public static class ListBean implements Serializable{
        /**
         * giftId : 基础id
         * giftBeginTime : 领取开始时间
         * giftEndTime : 领取结束时间
         * giftName : 大礼包名称
         * giftDesc : 礼包描述
         * giftDistrictNum : 商圈数量
         * giftPrice : 礼包单价
         * giftTotalPrice : 礼包总价
         * giftLimit : 限制人群（1无限制）
         * giftLimitDesc : 限制描述
         * giftFrequencyNum : 领取频次
         * giftFrequencyUnit : 频次（日/周/月）
         * giftState : 状态()
         * giftCreateBy : 添加人
         * giftCreateTime : 添加时间
         * giftUpdateBy : 修改人
         * giftUpdateTime : 修改时间
         * delFlag : 是否删除：0 未删除、1 已删除
         * auditReason : 审核失败的异常原因，当goudStatus为：审核失败/异常结束时会返回
         * auditState : 审核状态：（0-待绑定，1-绑定审核中，2-绑定审核成功，3-绑定审核失败，4-异常结束，5-取消申请）
         */

        public String giftId;
        public String giftBeginTime;
        public String giftEndTime;
        public String giftName;
        public String giftDesc;
        public String giftDistrictNum;
        public String giftPrice;
        public String giftTotalPrice;
        public String giftLimit;
        public String giftLimitDesc;
        public String giftFrequencyNum;
        public String giftFrequencyUnit;
        public String giftState;
        public String giftCreateBy;
        public String giftCreateTime;
        public String giftUpdateBy;
        public String giftUpdateTime;
        public String delFlag;
        /**
         * auditReason is expected only for the failure or abnormal-end states, so it may be null
         * for every other state.
         */
        public String auditReason;
        /**
         * The auditState codes are digits held in a String, so compare with "2" and not 2.
         */
        public String auditState;
        /**
         * isExpand is false after parsing unless the payload supplies it.
         */
        public boolean isExpand;
        
    }
}
