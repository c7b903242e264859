package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

/**
 * The counts are ints. Gson fails on a non-numeric string for them and leaves 0 when the key is
 * absent.
 */
public class BusinessCircleBean implements Serializable {
    /**
     * storeNum : 2
     * auditNum : 5
     * fansNum : 0
     * roleName : 空
     * districtId : 8
     * auditReason : 2
     * storeCategoryNums : 3
     * districtName : 超星宇宙
     * auditState : FH0055.01
     */

    public int storeNum;//授权间店铺数量
    public int auditNum;//待审核子账号数量
    public int fansNum;//粉丝数量
    public String roleName;//当前用户角色名
    public String districtId;//商圈ID
    public String auditReason;//认证审核原因
    public int storeCategoryNums;//店铺品类数量
    public String districtName;//商圈名称
    public String auditState;//认证状态
}
