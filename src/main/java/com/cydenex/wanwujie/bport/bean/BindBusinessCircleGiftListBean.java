package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This has the same paging layout as the other list beans. Nothing is annotated, so JSON keys must
 * match the field names exactly.
 */
public class BindBusinessCircleGiftListBean implements Serializable {
    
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
         */

        public String giftId;//礼包id
        /**
         * All gift fields are text, including prices and counts, so parse them before doing
         * arithmetic.
         */
        public String giftBeginTime;//礼包开始领取时间
        public String giftEndTime;//礼包结束领取时间
        public String giftName;//礼包名称
        public String giftDesc;//礼包描述
        public String giftDistrictNum;//商圈个数
        public String giftPrice;//礼包价格
        public String giftTotalPrice;//礼包总价
        public String giftLimit;//限制人群 0是用户 1是会员
        public String giftLimitDesc;//限制人群描述
        public String giftFrequencyNum;//领取次数
        public String giftFrequencyUnit;//时长单位描述
        public String giftState;//礼包状态
        public String giftCreateBy;//创建人
        public String giftCreateTime;//创建时间
        public String giftUpdateBy;//更新人
        public String giftUpdateTime;//更新时间
        /**
         * Compare delFlag against "0" or "1" as strings.
         */
        public String delFlag;//删除标识 0存在 1删除
        /**
         * isExpand is false after parsing unless the payload carries that key. It is mutable per
         * item.
         */
        public boolean isExpand;
        
    }
}
