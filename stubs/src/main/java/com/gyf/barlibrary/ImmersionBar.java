// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): the chained settings go to ImmersionBar 3 (com.gyf.immersionbar),
// which does the work, and init() applies them; destroy() has nothing to release.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {
    private final Activity activity;
    private com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static boolean hasNavigationBar(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.hasNavigationBar(activity);
    }

    /** ImmersionBar 3's bar of the activity, fetched on the first setting (so destroy() alone never touches it). */
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (bar == null) bar = com.gyf.immersionbar.ImmersionBar.with(activity);
        return bar;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        bar().statusBarColor(colorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar().fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar().keyboardEnable(enable);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        bar().statusBarDarkFont(darkFont, alpha);
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        bar().statusBarView(viewId);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        bar().navigationBarColor(colorRes);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        bar().hideBar(com.gyf.immersionbar.BarHide.valueOf(barHide.name()));
        return this;
    }

    public void init() {
        bar().init();
    }

    /** ImmersionBar 3 releases its state with the activity itself. */
    public void destroy() {
    }
}
