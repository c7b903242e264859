// Stand-in for AndroidAutoSize's (me.jessyan.autosize) AutoSizeUtils: dp to px at the display density (nothing
// here rescales it), as UtilCode's SizeUtils does.
package me.jessyan.autosize.utils;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

public class AutoSizeUtils {

    public static int dp2px(Context context, float value) {
        return SizeUtils.dp2px(value);
    }
}
