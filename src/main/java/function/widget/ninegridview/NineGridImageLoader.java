/*
 * Lets NineGridView display each picture through ImageLoader with corners rounded to 10 dp,
 * converted to pixels for the context, and offers no cached bitmaps.
 */
package function.widget.ninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import function.utils.DeviceUtils;
import function.utils.imageloader.ImageLoader;

/**
 * 图片展示引擎
 *
 */

public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoader.loadRoundImage(context,imageView,url, DeviceUtils.dp2px(context, 10.0F));
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Always returns null, since this loader keeps no bitmap cache.
        return null;
    }
}
