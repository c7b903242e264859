package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInformationBean implements Serializable {


    public String userType;//用户类型（MT9001.01品牌方/MT9001.02供应链方/MT9001.03商家/MT9001.04mcn机构）
    public String nickName;//用户昵称
    public String headImgPath;//用户头像
    /**
     * roleId is a String, so test the owner case with "0".equals(roleId).
     */
    public String roleId;//角色id 0为品牌主 其他都是子账号
    public String storeId;//门店id 当前选中的门店
    public String brandId;//品牌或商圈id
    public String roleName;//当前角色名称
    public VideoStatisticsBean videoStatistics;

    public static class VideoStatisticsBean {
        /**
         * 0:视频数量
         * 1:点赞数
         * 2:关注数
         */
        public String videoCount;
        public String praiseCount;
        public String followCount;
        
    }
}
