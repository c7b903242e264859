/*
 * Holds one brand link record: brand code, name and logo, the linking user's id, and an
 * information text.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

/**
 * 链接品牌数据
 */
public class LinkBrandStatusBean implements Serializable {
    
    public String brandCode;
    public String information;
    public String userId;
    public String id;
    public String brandName;
    public String brandLogo;

}
