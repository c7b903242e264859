/*
 * Context-free wrappers that pass BaseAppContext.getInstance() to DeviceUtils, plus an
 * android.resource Uri string built for a resource id.
 */
package function.utils;

import android.content.ContentResolver;
import android.content.Context;

import function.BaseAppContext;

/**
 * 不需要传Context的尺寸工具，取应用的Context
 */
public class UiUtil {

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth(BaseAppContext.getInstance());
    }

    public static int dip2px(float dpValue) {
        return DeviceUtils.dp2px(BaseAppContext.getInstance(), dpValue);
    }

    /**
     * 资源图片的Uri，如 "android.resource://包名/资源id"
     */
    public static String getMipmapToUri(int resId, Context context) {
        // The resource is named by its numeric id written in decimal, not by its resource name.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
