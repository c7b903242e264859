/*
 * Encodes a Bitmap as full-quality JPEG bytes, the form that OssService.ossUploadImgByteCode
 * uploads.
 */
package com.cydenex.wanwujie.bport.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtils {

    /**
     * 图片转JPEG字节（质量100）
     */
    public static byte[] bitmap2Bytes(Bitmap bmp) {
        return ImageUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.JPEG, 100);
    }
}
