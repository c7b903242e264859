/*
 * Account and audit record that AppPref stores as JSON and logout clears. userType decides whether
 * the account is treated as a company.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

/**
 * 账号信息及商家审核状态
 */
public class BrandCheckStatuBean implements Serializable {

    public String userType;//用户类型 COMPANY/BRAND/STORE
    public String brandId;//品牌id
    public String storeId;//门店id
    public String inviterCode;//邀请码
    public String remark;//审核未通过原因
    public String auditState;//审核状态 TO_AUDIT_STATUS/AUDIT_PASS_STATUS/AUDIT_NO_PASS_STATUS
    public String brandLogo;
    public String brandName;
    public String storeLogo;
    public String storeName;
    public String starCount;//门店评分

    /**
     * This is the only accessor, and every field is also public.
     */
    public String getStoreId() {
        return storeId;
    }
}
