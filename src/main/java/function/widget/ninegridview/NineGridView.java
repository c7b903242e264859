/*
 * Only the image-loading contract remains: showing a URL in an ImageView, and returning a cached
 * Bitmap for a URL.
 */
package function.widget.ninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 九宫格图片：只保留图片加载接口
 */
public class NineGridView {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
