/*
 * Resolves a url to the file Glide has downloaded into its disk cache, with one method per Glide
 * API style; both return null on any exception.
 */
package function.help.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * @描述: 获取Image缓存文件
 */

public class ImageCacheUtils {

    /**
     * 获取Image缓存文件 To 4.x
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            FutureTarget<File> targetCache = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit();
            // get() blocks until the download ends. On the main thread Glide throws instead, and
            // the catch turns that into null.
            return targetCache.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取Image缓存文件 To 3.x
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            FutureTarget<File> targetCache = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return targetCache.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
