package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a paged result. Gson maps keys by field name, so renaming any field here leaves it null
 * or false after parsing.
 */
public class AttentionCollectBean implements Serializable {

    
    public boolean isLastPage;//是否已最后一页
    public boolean isFirstPage;//是否已第一页
    /**
     * Row and page numbers are held as Strings, and Gson reads JSON numbers into them without
     * loss.
     */
    public String endRow;//结束行
    public String pages;//总页数
    public String nextPage;//（如果有）下一页
    public String pageNum;//当前页
    public boolean hasPreviousPage;//是否有上一页
    public String prePage;//（如果有）上一页
    public String size;//当前页数量
    public String navigatePages;//页码数
    public boolean hasNextPage;//是否有下一页
    public String pageSize;//每页数量
    public String navigateLastPage;//最后页
    public String startRow;//起始行
    public String total;//总订单数
    public String navigateFirstPage;//首页页码
    /**
     * This is null, not an empty list, when the payload omits the key.
     */
    public ArrayList<ListBean> list;//数据结果集
    public List<Integer> navigatepageNums;//导航多页数


    public static class ListBean {

        public String msgId;//消息ID
        public String title;//消息标题
        public String content;//内容
        public String sendTime;//时间
        public boolean readState;//用户是否阅读
        public ExtendBizInfoBean extendBizInfo;//扩展业务信息

        public static class ExtendBizInfoBean {

            public UserInfoBean userInfo;//用户信息
            public String districtId;//动态ID
            public String districtName;//动态标题
            public String districtAvatar;//动态图片
            public DynamicBean dynamic;//动态
            public String merchantId;//商家ID

            public static class UserInfoBean {

                public String userId;//用户ID
                public String userName;//用户名称
                public String avatar;//用户头像
                public String userType;//用户类型
            }

            /**
             * dynamicId stays a String, so long ids like the sample keep every digit.
             */
            public static class DynamicBean {
                /**
                 * dynamicId : 2095408928093646848
                 * cover : 视频图文的封面
                 */

                public String dynamicId;//动态ID
                public String cover;//封面
            }
        }
    }
}
