package com.cydenex.wanwujie.bport.constant;

/**
 * H5 pages of the business circles and goods. The prefixes take the districtId at their end.
 * They are read from SystemApi.BASE_WEB_HOST when this class loads.
 */
public final class H5Constant {

    public static final String GOODS_MANAGER = ApiWebConstant.getUrl("goods-manager");
    public static final String JOIN_BUSINESS_CIRCLE = ApiWebConstant.getUrl("join-business-circle");
    public static final String PENDING_MATTER = ApiWebConstant.getUrl("pending-matter?districtId=");
    public static final String BUSINESS_CIRCLE_DETAIL = ApiWebConstant.getUrl("business-circle-detail?districtId=");

    public static String getCreateBusinessCircle(String districtId) {
        return ApiWebConstant.getUrl("create-business-circle?districtId=") + districtId;
    }
}
