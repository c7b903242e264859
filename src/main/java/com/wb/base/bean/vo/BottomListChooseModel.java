package com.wb.base.bean.vo;

/**
 * One row of BottomListChooseDialog; the title is the text shown and handed back on a tap.
 */
public class BottomListChooseModel {
    private String title;

    public BottomListChooseModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
