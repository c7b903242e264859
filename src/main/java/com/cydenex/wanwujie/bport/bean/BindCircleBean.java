package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包绑定的商圈列表（merchant-app/district/districtByGiftId）
 */
public class BindCircleBean implements Serializable {

    public List<ListBean> list;

    /**
     * A bound circle is the same district record as BusinessCircleBean; only districtId and
     * districtName are read here.
     */
    public static class ListBean extends BusinessCircleBean {
    }
}
