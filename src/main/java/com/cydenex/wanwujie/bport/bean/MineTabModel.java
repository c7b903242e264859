package com.cydenex.wanwujie.bport.bean;

/**
 * 我的模块
 */
public class MineTabModel {
    /**
     * 工具图标
     */
    public int img;
    /**
     * 工具名称
     */
    public String name;

    /**
     * The fields stay public and mutable after construction.
     */
    public MineTabModel(int img, String name) {
        this.img = img;
        this.name = name;
    }

}
