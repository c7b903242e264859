// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): the chained settings are recorded and init() applies them
// through ImmersionBar 3 (com.gyf.immersionbar), which does the work; destroy() has nothing to release.
package com.gyf.barlibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ImmersionBar {
    private interface Setting {
        void apply(com.gyf.immersionbar.ImmersionBar bar);
    }

    private final Activity activity;
    private final List<Setting> settings = new ArrayList<>();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static boolean hasNavigationBar(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.hasNavigationBar(activity);
    }

    private ImmersionBar add(Setting setting) {
        settings.add(setting);
        return this;
    }

    public ImmersionBar statusBarColor(final int colorRes) {
        return add(bar -> bar.statusBarColor(colorRes));
    }

    public ImmersionBar fitsSystemWindows(final boolean fits) {
        return add(bar -> bar.fitsSystemWindows(fits));
    }

    public ImmersionBar keyboardEnable(final boolean enable) {
        return add(bar -> bar.keyboardEnable(enable));
    }

    public ImmersionBar statusBarDarkFont(final boolean darkFont, final float alpha) {
        return add(bar -> bar.statusBarDarkFont(darkFont, alpha));
    }

    public ImmersionBar statusBarView(final int viewId) {
        return add(bar -> bar.statusBarView(viewId));
    }

    public ImmersionBar navigationBarColor(final int colorRes) {
        return add(bar -> bar.navigationBarColor(colorRes));
    }

    public ImmersionBar hideBar(final BarHide barHide) {
        return add(bar -> bar.hideBar(com.gyf.immersionbar.BarHide.valueOf(barHide.name())));
    }

    public void init() {
        com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(activity);
        for (Setting setting : settings) setting.apply(bar);
        bar.init();
    }

    /** ImmersionBar 3 releases its state with the activity itself. */
    public void destroy() {
    }
}
