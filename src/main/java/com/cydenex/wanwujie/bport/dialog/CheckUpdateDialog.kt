/*
 * Shows an app update prompt built from an AppVersion passed in the fragment arguments, then
 * downloads and installs the new package. newInstance stores the bean, and initialize reads it
 * back, fills the title and description, sets up the left button from isForce and wires the right
 * button to a permission request. Once the install permission is granted, the button row gives way
 * to a progress row and createDownloadTask saves the package under the update cache directory. The
 * bean is the only shared state and is set in initialize before any download can start.
 */
package com.cydenex.wanwujie.bport.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.scby.app_brand.R
import com.wb.base.manager.download.FileDownloadManager
import com.wb.base.manager.download.IntentUtils
import com.wb.base.manager.download.StorageUtil
import com.wb.base.view.dialog.BaseDialogFragment
import com.cydenex.wanwujie.bport.AppContext
import com.cydenex.wanwujie.bport.bean.AppVersion
import com.cydenex.wanwujie.bport.utils.click
import function.help.ActivityManager
import function.utils.ToastUtils
import java.io.File

/**
 * Build instances through newInstance so the arguments bundle carries the version bean that
 * initialize expects.
 */
class CheckUpdateDialog : BaseDialogFragment() {
    companion object {
        const val KEY_VERSION_BEAN = "key_version_bean"
        fun newInstance(bean: AppVersion): CheckUpdateDialog {
            val args = Bundle()
            args.putSerializable(KEY_VERSION_BEAN, bean)
            val dialog = CheckUpdateDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Filled from the arguments in initialize; it stays null only when no bean was passed, and in
     * that case the dialog closes at once.
     */
    private var bean: AppVersion? = null

    override val layoutId: Int
        get() {
            return com.cydenex.wanwujie.bport.R.layout.dialog_app_update
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skips window styling when the fragment is no longer attached to its activity.
        if (!isAdded) return
        //去除背景色
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        // Lets the window size itself to the layout rather than using the default dialog width.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initialize() {
        // The nullable cast lets a missing argument yield null instead of throwing, so the check
        // below can dismiss quietly.
        bean = arguments?.getSerializable(KEY_VERSION_BEAN) as AppVersion?
        if (bean == null) {
            dismiss()
            return
        }
        //update title
        requireView().findViewById<TextView>(R.id.mTvTitle).text = "应用更新"
        //update info
        var versionDescription = ""
        val updateInfo: List<String>? = bean!!.versionDescriptionList
        // Each description line is followed by a newline, so the list "Fix A", "Fix B" becomes
        // "Fix A\nFix B\n"; a null or empty list leaves the content blank.
        if (updateInfo != null && updateInfo.isNotEmpty()) {
            for (s in updateInfo) {
                versionDescription += "$s\n"
            }
        }
        requireView().findViewById<TextView>(R.id.mTvContent).text = versionDescription
        //mTvLeft mTvRight
        if(("1"==bean?.isForce)){
            // In forced mode the left button is hidden, so the update button is the only visible
            // choice.
            requireView().findViewById<TextView>(R.id.mTvLeft).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.mTvLeft).click {
                dismiss()
                ActivityManager.getInstance().finishAllActivity()
            }
        }else{
            requireView().findViewById<TextView>(R.id.mTvLeft).text="继续使用"
            requireView().findViewById<TextView>(R.id.mTvLeft).click {
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.mTvRight).click {
            // The download starts only after the install permission is granted, because the
            // finished package is handed straight to the installer.
            XXPermissions.with(activity)
                    .permission("android.permission.REQUEST_INSTALL_PACKAGES") //请求安装权限
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            // The button row is swapped for the progress row, so that row is no
                            // longer there to tap while the download runs.
                            requireView().findViewById<LinearLayout>(R.id.mLLBottom).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.mLLProgress).visibility = View.VISIBLE
                            it.visibility=View.GONE
                            createDownloadTask()
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            // A denial closes the prompt and shows a toast; no download is
                            // attempted.
                            dismissAllowingStateLoss()
                            ToastUtils.show("您未授权，无法为您更新应用")

                        }
                    })
        }
    }

    /**
     * 创建下载任务
     */
    fun createDownloadTask() {
        val bean: AppVersion? = bean
        if (bean != null) {
            // Taking name drops any directory part of versionName; for example "2.1.0" gives
            // "2.1.0.apk", and a null versionName gives "null.apk".
            val fileName: String = File(bean.versionName + ".apk").name
            // The package goes into a "download" folder under the app update cache directory from
            // StorageUtil.
            val savePath:String=StorageUtil.getAppUpdateCacheDirectory(AppContext.getInstance()) + File.separator + "download" + File.separator + fileName
            FileDownloadManager.download(context, bean.url, savePath, object : FileDownloadManager.SimpleDownloadListener() {
                override fun progress(task: BaseDownloadTask, soFar: Long, total: Long) {
                    //对话框已关闭时下载继续，不再显示进度
                    if (view == null) return
                    // Converts bytes to a whole percent; for example 512 of 2048 bytes gives 25.
                    val percent = (soFar * 100.0f / total).toInt()
                    requireView().findViewById<ProgressBar>(R.id.mProgressBar).progress = percent
                    requireView().findViewById<TextView>(R.id.mTvProgress).text = "更新进度：" + percent + "%"
                }
                override fun completed(task: BaseDownloadTask) {
                    // Closes the dialog before handing the saved file to the installer.
                    dismissAllowingStateLoss()
                    IntentUtils.startInstall(context, File(savePath))
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    e?.printStackTrace()
                    LogUtils.e("------------ error  "+e?.message)
                    task?.let {
                        // Clears the downloader's record for this task and path before the dialog
                        // closes.
                        FileDownloader.getImpl().clear(task.id,savePath)
                    }
                    dismissAllowingStateLoss()
                }

            }).start()
        }
    }


}
