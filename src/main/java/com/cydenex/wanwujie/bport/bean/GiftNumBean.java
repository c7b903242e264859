/*
 * Holds a badge count with its title, description and logo, plus separate unread, comment and
 * follow counters and a user signature.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

public class GiftNumBean  implements Serializable {
    /**
     * 红点数量
     * 营销1、互动2、商圈3、系统4
     */
    public int num;
    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String desc;
    public String logo;
    public int sysUnreadNum;
    public int commentNum;
    public int followNum;
    public String userSign; // 用户签名
}
