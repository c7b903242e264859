// Stand-in for the LiteAV beauty demo module's (com.tencent.liteav.demo.beauty.utils) ResourceUtils.
package com.tencent.liteav.demo.beauty.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public class ResourceUtils {

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
