/*
 * Holds one tool entry as an int icon and a name, both set by the constructor and left public.
 */
package com.cydenex.wanwujie.bport.bean;

/**
 * 我的模块
 */
public class FunctionModel {
    /**
     * 工具图标
     */
    public int img;
    /**
     * 工具名称
     */
    public String name;

    public FunctionModel(int img, String name) {
        this.img = img;
        this.name = name;
    }

    /**
     * 工具名称，首页功能格子按它分发点击
     */
    public String getPickerViewText() {
        // A null name gives null text here, since the name is returned unchanged.
        return name;
    }

}
