/*
 * Implements PictureSelector's ImageEngine by handing each image request to Glide, with one method
 * per kind of view the picker shows: plain and GIF images, folder covers, grid thumbnails, and
 * preview images that may switch to a zoomable long-image view. The preview loaders decode to a
 * Bitmap and decide in setResource which of the two views to show. A single shared instance comes
 * from createGlideEngine.
 */
package function.help.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * @描述: Glide 图片加载引擎
 */

public class GlideEngine implements ImageEngine {

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param imagePath 图片地址
     * @param imageView imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String imagePath, @NonNull ImageView imageView) {
        Glide.with(context).load(imagePath).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 普通显示imageview
     * @param longImageView 长图显示longimageview
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decodes as a Bitmap so that its width and height can be tested. The callback, when
        // given, shows a loading indicator at the start and hides it on failure or once a result
        // arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // Calling super keeps ImageViewTarget's own placeholder handling before
                        // the callback is told.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loading indicator is hidden before the null check, so a null bitmap
                        // still clears it but changes neither view.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils.isLongImg judges from the bitmap's width and height.
                            // Exactly one of the two views is made visible: the long view for long
                            // images, and imageView otherwise.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates for 100 ms. The long view may zoom, pan
                                // and quick-scale, and at minimum scale it covers the whole view,
                                // as a centre crop does.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The bitmap goes in through ImageSource.bitmap together with an
                                // explicit start state of scale 0, centre (0, 0) and orientation
                                // 0.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Makes the same view choice as the callback overload, but sends no loading notifications
        // and keeps Glide's default start and failure handling.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (resource != null) {
                    boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * 加载文件夹图片
     *
     * @param context   上下文
     * @param imagePath 图片地址
     * @param imageView imageView
     */
    @Override
    public void loadFolderImage(@NonNull Context context, String imagePath, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(com.qcdl.foundation.R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a RoundedBitmapDrawable with an 8 px corner
                        // radius instead of being set directly, which gives folder covers rounded
                        // corners.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif
     *
     * @param context   上下文
     * @param imagePath 图片地址
     * @param imageView imageView
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String imagePath, @NonNull ImageView imageView) {
        // asGif decodes the file as an animated GIF drawable.
        Glide.with(context).asGif().load(imagePath).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String imagePath, @NonNull ImageView imageView) {
        // Grid thumbnails load at 200 × 200 px, centre-cropped, with the same placeholder as
        // folder covers.
        Glide.with(context)
                .load(imagePath)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(com.qcdl.foundation.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the engine once and returns that same object afterwards. The check repeated inside
     * the class lock stops a thread that waited for the lock from building a second engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
