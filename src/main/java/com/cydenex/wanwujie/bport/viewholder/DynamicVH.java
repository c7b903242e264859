/*
 * Holds the views of the dynamic page, found in the activity window once the base holder is set
 * up: the top-right text button, the tab bar and the pager beneath it.
 */
package com.cydenex.wanwujie.bport.viewholder;

import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.cydenex.wanwujie.bport.R;
import com.yuanshenbin.basic.base.BasicViewHolder;

/**
 * 动态页（actiivty_dynamic）：右上角"发布"、标签栏和分页
 */
public class DynamicVH extends BasicViewHolder {

    public TextView tv_right;
    public ViewPager viewPager;
    public XTabLayout tabLayout;

    public DynamicVH(Window window) {
        super(window);
        // The lookups depend on the window already showing a layout with these ids; findViewById
        // returns null for any id it cannot find.
        tv_right = (TextView) window.findViewById(R.id.tv_right);
        viewPager = (ViewPager) window.findViewById(R.id.viewPager);
        tabLayout = (XTabLayout) window.findViewById(R.id.tabLayout);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.actiivty_dynamic;
    }
}
