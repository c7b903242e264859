/*
 * Wraps PictureSelector setup for the screens that pick media: each method builds a fresh selector
 * for an Activity or Fragment, chooses gallery or camera and a media type, turns on compression,
 * sets cropping and selection mode, and launches it with forResult. Every chain plugs in the
 * shared GlideEngine instance as image loader, and selectImage also plugs in the shared
 * GlideCacheEngine. Results come back through the caller's onActivityResult. All methods use
 * PictureConfig.CHOOSE_REQUEST except chooseVideo, which uses 189, and the two overloads that take
 * a requestCode.
 */
package function.help;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import function.help.glide.GlideCacheEngine;
import function.help.glide.GlideEngine;

/**
 * @描述: pictureSelect的帮助类
 */
public class PictureSelectorHelper {

    /**
     * An instance method, unlike the rest, so it needs a PictureSelectorHelper object. Opens a
     * gallery mixing images, video and audio, allows up to mSelectSize items but at most one
     * video, and shows four thumbnails per row with a camera button. Crops are fixed at 3:4 and
     * the frame cannot be dragged, compressed output uses quality 80 and crop output uses quality
     * 90, and it is the only picker here that hands Glide's cache lookup to the library.
     */
    public void selectImage(Fragment fragment, int mSelectSize) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(mSelectSize)// 最大图片选择数量
                .maxVideoSelectNum(1) // 视频最大选择数
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(true)//是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true) // 图片压缩
                .isPreviewEggs(false) // 内部预览按钮是否显示
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(3, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片，默认不显示
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)//选择和拍照是否开启点击音效
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 选择头像
     *
     * @param isHasCamera 是否需要拍照
     */
    public static void chooseAvatar(Fragment fragment, boolean isHasCamera) {
        // A true value opens the camera straight away, and false opens an image-only gallery. Both
        // branches crop and compress, hide the crop frame and grid, and dim a circular crop area.
        if (isHasCamera) {
            PictureSelector.create(fragment)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isCompress(true)// 是否压缩
                    .isEnableCrop(true)// 是否裁剪
                    .showCropFrame(false)// 是否显示裁剪框
                    .showCropGrid(false)// 是否显示裁剪网格
                    .isPreviewImage(true)// 是否可预览图片
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Forcing SINGLE limits this gallery to one photo; the camera branch above sets no
            // selection mode at all.
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isCompress(true)
                    .isEnableCrop(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .showCropFrame(false)// 是否显示裁剪框
                    .showCropGrid(false)// 是否显示裁剪网格
                    .isPreviewImage(true)// 是否可预览图片
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Uses PictureConfig.CHOOSE_REQUEST as the request code, so onActivityResult must match that
     * constant.
     */
    public static void chooseImage(Activity activity, boolean isSingleMode) {
        // Delegates so that the gallery configuration is written only once, in the three-argument
        // overload.
        chooseImage(activity, isSingleMode,
                PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Image-only gallery without cropping. isSingleMode picks SINGLE or MULTIPLE and, when single,
     * also switches on direct return for a pick. The requestCode lets several pickers on one
     * screen be told apart in onActivityResult.
     */
    public static void chooseImage(Activity activity, boolean isSingleMode, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(isSingleMode)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(requestCode);
    }

    /**
     * Caps the count at mSelectSize but sets no selectionMode, so the mode stays at the library
     * default; no cropping.
     */
    public static void chooseImage(Activity activity, int mSelectSize) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .maxSelectNum(mSelectSize)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Video-only gallery capped at mSelectSize, with video preview off and images not mixed in.
     * Results arrive under request code 189 rather than CHOOSE_REQUEST, so the result handler must
     * check for 189 to receive them.
     */
    public static void chooseVideo(Activity activity, int mSelectSize) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .maxSelectNum(mSelectSize)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .previewVideo(false)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .isWithVideoImage(false)// 视频和图片混选
                .forResult(189);
    }

    /**
     * <p/> 用于Fragment中
     */
    public static void chooseImage(Fragment fragment, boolean isSingleMode) {
        // Fragment counterpart of chooseImage(Activity, boolean), with the same request code.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(isSingleMode)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 拍照
    public static void openCamera(Activity activity, boolean isSingleMode) {
        // Opens the camera for a photo, with compression and no crop. Here isSingleMode only sets
        // selectionMode, without the direct-return flag that the gallery variants add.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 拍照 用于fragment
    public static void openCamera(Fragment fragment, boolean isSingleMode) {
        // Same camera setup as the Activity overload, but the results go to the Fragment's
        // onActivityResult.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Defaults the request code to PictureConfig.CHOOSE_REQUEST, like chooseImage(Fragment,
     * boolean).
     */
    public static void chooseImageFragment(Fragment fragment, boolean isSingleMode) {
        // Delegates to chooseImageFragme, so the gallery setup is defined once for both
        // request-code forms.
        chooseImageFragme(fragment, isSingleMode, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fragment counterpart of chooseImage(Activity, boolean, int). It opens the same image-only
     * gallery in single or multiple mode, with direct return when single, and delivers results
     * under the caller's requestCode.
     */
    public static void chooseImageFragme(Fragment fragment, boolean isSingleMode, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isSingleDirectReturn(isSingleMode)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(requestCode);
    }


    // 拍照 用于fragment
    public static void openCameraFragment(Fragment fragment, boolean isSingleMode) {
        // Builds the same chain as openCamera(Fragment, boolean); a change to one does not reach
        // the other.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCompress(true)
                .isEnableCrop(false)
                .selectionMode(isSingleMode ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .showCropFrame(false)// 是否显示裁剪框
                .showCropGrid(false)// 是否显示裁剪网格
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
