/*
 * Gives PictureSelector a local file path for a media url by letting Glide download it into its
 * cache, through one shared instance from createCacheEngine.
 */
package function.help.glide;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * @描述: 适配Glide 3.x-4.x Engine
 */

public class GlideCacheEngine implements CacheResourcesEngine {

    private final static int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        // GLIDE_VERSION is fixed at 4, so only the 4.x branch runs.
        if (GLIDE_VERSION == 4) {
            File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
            // A failed or interrupted download makes the helper return null, which is turned into
            // an empty path rather than passed on as null.
            return cacheFile != null ? cacheFile.getAbsolutePath() : "";
        } else {
            File cacheFile = ImageCacheUtils.getCacheFileTo3x(context, url);
            return cacheFile != null ? cacheFile.getAbsolutePath() : "";
        }
    }

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
