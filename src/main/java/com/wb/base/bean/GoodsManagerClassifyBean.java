package com.wb.base.bean;

/**
 * One goods category of the classify dropdown: its id and the name shown.
 */
public class GoodsManagerClassifyBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
