/*
 * Loads a URL into an ImageView with Glide, either plainly with an optional placeholder or
 * centre-cropped with rounded corners. Both public paths first call canLoad, which drops a null
 * context, a null view, and an Activity that is finishing or destroyed. They then build their
 * RequestOptions through options().
 */
package function.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide图片加载
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        // A placeholder of 0 means none.
        loadImage(context, imageView, url, 0);
    }

    /**
     * placeholderRes shows while loading and stays when the url is empty or fails; 0 means none.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(options(placeholderRes)).into(imageView);
    }

    /**
     * Centre-cropped with corners of radiusPx pixels.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radiusPx) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // No placeholder here; the radius is raised to at least 1 pixel, so a radius of 0 or less
        // gives 1. CenterCrop is listed before RoundedCorners, so the corners are cut on the
        // cropped image.
        Glide.with(context).load(url)
                .apply(options(0).transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1))))
                .into(imageView);
    }

    private static RequestOptions options(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            // The same resource covers three cases: while loading, after a failed load, and for a
            // null url.
            options = options.placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes);
        }
        return options;
    }

    /**
     * Glide refuses a finishing or destroyed activity, so such late loads are skipped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Any other context, such as the application context, always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
