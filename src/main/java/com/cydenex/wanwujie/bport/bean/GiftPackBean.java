/*
 * Describes a gift pack through string fields for name, prices, dates, limits and frequency.
 * isExpand and viewType carry per-item view state alongside the pack fields.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.List;

public class GiftPackBean implements Serializable {
    
    public String name;//礼包名称
    public String date;//领取日期（例如：7月1日-8月31日）
    public String price;//优惠券价格
    public String counterPrice;//优惠券原价
    public String bindNnm;//绑定商圈数量
    public String tag;//优惠券标签（例如：满500元可用、区域限制）
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String limit;//限制次数（例如：每个账号只能领取1次）
    public String frequency;//频率（例如：每天限量抢购24份）
    public String frequencyTime;//频率时间
    public String toShop;//去店铺使用优惠券
    public boolean isExpand;
    public List<BusinessCircleBean> businessCircleBeans;
    public int viewType;

    /**
     * Inside this file, this nested class shadows the package-level BusinessCircleBean.
     * businessCircleBeans therefore holds these name-only entries, not full circle records.
     */
    public static class BusinessCircleBean implements Serializable{
        public String businessCircleName;
    }
}
