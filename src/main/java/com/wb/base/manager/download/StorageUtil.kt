/*
 * Builds and creates cache directories under one root folder named "cache". getCacheRootDirectory
 * picks the external cache directory when external storage is mounted, not removable and the
 * directory is available, and otherwise falls back to the internal cache directory. Each other
 * getter adds its own subfolder constant to that root, creates it with mkdirs if it is missing and
 * returns its absolute path. Every getter re-runs the root check, so the chosen location follows
 * the storage state at the time of the call.
 */
package com.wb.base.manager.download

import android.content.Context
import android.os.Environment
import java.io.File

object StorageUtil {
    const val ROOT = "cache"
    const val GLIDE_CACHE = "glideCache"//glide 缓存目录
    const val APP_UPDATE_CACHE = "app_update_cache"//应用更新缓存目录
    const val IMAGE = "image"//  缓存目录
    const val VIDEO = "video"//  缓存目录
    const val APP_LOG = "app_log"//  缓存目录

    /**
     * 缓存根目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    fun getCacheRootDirectory(context: Context): String {
        // All three conditions must hold for the external cache; if any one fails, the root
        // becomes the internal cache directory followed by "/cache".
        val cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && !Environment.isExternalStorageRemovable() && context.externalCacheDir?.absolutePath != null) {
            context.externalCacheDir?.absolutePath + File.separator + ROOT
        } else {
            context.cacheDir.absolutePath + File.separator + ROOT
        }
        // The root is created on demand, so callers can write into it without checking it first.
        val cacheDir = File(cachePath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cachePath
    }

    /**
     * glide 缓存目录
     */
    fun getGlideCacheDirectory(context: Context): String {
        val cacheDir = File(getCacheRootDirectory(context) + File.separator + GLIDE_CACHE)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    /**
     * apk cache dir
     */
    fun getAppUpdateCacheDirectory(context: Context): String {
        // CheckUpdateDialog uses this path as the base for downloaded update packages.
        val cacheDir = File(getCacheRootDirectory(context) + File.separator + APP_UPDATE_CACHE)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    /**
     * image
     */
    fun getImageCacheDirectory(context: Context): String {
        val cacheDir = File(getCacheRootDirectory(context) + File.separator + IMAGE)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    /**
     * video
     */
    fun getVideoCacheDirectory(context: Context): String {
        val cacheDir = File(getCacheRootDirectory(context) + File.separator + VIDEO)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    /**
     * log
     */
    fun getAppLogCacheDirectory(context: Context): String {
        val cacheDir = File(getCacheRootDirectory(context) + File.separator + APP_LOG)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }
}
