/*
 * Shows a centered, cancel-optional dialog with a title, a message, up to two buttons and an
 * agreement checkbox. The message can turn the 《用户协议》 and 《隐私政策》 titles into tappable links that
 * open a web page in the owner activity. The right button calls its listener and closes the dialog
 * only when the checkbox is ticked. The companion keeps one static reference to the latest dialog,
 * which `showDialog` sets and the dismiss listener or `dismissDialog` clears.
 */
package com.example.xishilive.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.scby.app_brand.R
import com.tencent.liteav.demo.beauty.utils.ResourceUtils
import com.cydenex.wanwujie.bport.activity.WebViewActivity

import function.utils.ToastUtils

/**
 * The `alert` flag is accepted but not read. `context` must be non-null or the `!!` throws before
 * any view is built.
 */
class CentralPrivacyDialog(context: Context?, alert: Boolean) : Dialog(context!!, R.style.utils_circle_dialog),
    View.OnClickListener {

    // 控件
    val tv_title: TextView
    val tv_msg: TextView
    val tv_left: TextView
    val tv_right: TextView

    // 左侧按钮回调接口
    var mOnLeftListener: OnLeftListener? = null

    // 左侧按钮点击事件回调接口
    interface OnLeftListener {
        fun onClick(dialog: CentralPrivacyDialog)
    }
    /**
     * Its checked state gates the right button in `onClick`. Nothing in this class sets it, so it
     * keeps whatever state the layout gives it.
     */
    val cb_privacy: CheckBox

    // 右侧按钮回调接口
    var mOnRightListener: OnRightListener? = null

    // 右侧按钮点击事件回调接口
    interface OnRightListener {
        fun onClick(dialog: CentralPrivacyDialog)
    }


    init {
        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.custom_privacy_dialog, null)

        // 获取控件
        this.tv_title = view.findViewById<View>(com.lxj.xpopupext.R.id.tv_title) as TextView
        // Every view comes from the same inflated layout, even where the id constant comes from
        // another module's R class, so each id must exist in that layout or the cast fails.
        this.tv_msg = view.findViewById<View>(com.wb.base.R.id.tv_msg) as TextView
        this.tv_left = view.findViewById<View>(R.id.Rtv_left) as TextView
        this.tv_right = view.findViewById<View>(R.id.Rtv_righ) as TextView
        cb_privacy=view.findViewById<CheckBox>(R.id.cb_privacy)
        this.tv_left.setOnClickListener(this)
        this.tv_right.setOnClickListener(this)

        // 初始化自定义Dialog基本信息
        super.setContentView(view)
        // 获取Dialog所在的窗体
        val dialogWindow = window!!
        // 设置Dialog居中显示
        val params = dialogWindow.attributes
        params.gravity = Gravity.CENTER
        // 获得窗口宽度
        val windowManager = dialogWindow.windowManager
        val size = windowManager.getDefaultDisplay()
        // The dialog takes 85% of the default display width, so a 1080 px wide display gives 918
        // px.
        params.width = (size.width * 0.85).toInt()
        // 将属性设置给窗体
        dialogWindow.setAttributes(params)
        dialogWindow.setWindowAnimations(R.style.utils_circle_dialog_Animation)
    }

 


    /***
     * 描    述：设置内容
     */
    fun setContext(
        title: String?, context: String?,
        leftText: String?, rightText: String?,
        gravity: Int, isPhotoText: Boolean
    ) {
        if (isPhotoText) {
            // In this mode the text is split on a string resource and only the part before the
            // first match is shown, with no links. `context` must be non-null here.
            val split = context!!.split(getContext().getString(com.wb.base.R.string.chaifeng))
            tv_msg.text = split[0]
        } else {
            val spannableString = SpannableStringBuilder()
            spannableString.append(context)
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.forward(
                        ownerActivity,
                        "用户协议",
                        "http://static.app.example/agreement/user.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceUtils.getResources().getColor(com.wb.base.R.color.color_ff6582)
                    ds.setUnderlineText(false) //去下划线
                }
            }
            // `+ 6` is the length of 《用户协议》, so the span covers exactly the bracketed title. The
            // message must contain that title, or the start index becomes -1.
            spannableString.setSpan(clickableSpan1, context!!.indexOf("《用户协议》", 0, false), context.indexOf("《用户协议》", 0, false) + 6, 0)
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.forward(
                        ownerActivity,
                        "隐私政策",
                        "http://static.app.example/agreement/privacy.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceUtils.getResources().getColor(com.wb.base.R.color.color_ff6582)
                    ds.setUnderlineText(false) //去下划线
                }
            }
            // The same rule applies to 《隐私政策》: it must appear in the message, and its six
            // characters become the link.
            spannableString.setSpan(clickableSpan2, context.indexOf("《隐私政策》", 0, false), context.indexOf("《隐私政策》", 0, false) + 6, 0)

            // Without this movement method the spans are drawn but taps on them do nothing.
            tv_msg.movementMethod = LinkMovementMethod.getInstance()
            tv_msg.text = spannableString
        }

        tv_msg.gravity = gravity
        // A null label hides the button, while an empty string keeps it visible with no text.
        if (leftText == null) {
            tv_left.visibility = View.GONE
        } else {
            tv_left.visibility = View.VISIBLE
            tv_left.text = leftText
        }
        if (rightText == null) {
            tv_right.visibility = View.GONE
        } else {
            tv_right.visibility = View.VISIBLE
            tv_right.text = rightText
        }
        tv_title.text = title
    }

    /**
     * A click does nothing when the tapped button has no listener. The left button always
     * dismisses after its callback. The right button stays open and shows a toast until the
     * checkbox is ticked.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.Rtv_righ && mOnRightListener != null) {
            if(cb_privacy.isChecked){
                mOnRightListener?.onClick(this)
                dismiss()
            }else{
                ToastUtils.show("请先同意用户协议和隐私政策")
            }

        } else if (v.id == R.id.Rtv_left && mOnLeftListener != null) {
            mOnLeftListener?.onClick(this)
            dismiss()
        }
    }


    // 设置左侧按钮回调方法,提供给外部调用,获取外部的点击事件
    fun setLeftListener(l: OnLeftListener?) {
        mOnLeftListener = l
    }

    // 设置右侧按钮回调方法,提供给外部调用,获取外部的点击事件
    fun setRightListener(l: OnRightListener?) {
        mOnRightListener = l
    }


    companion object {
        /**
         * Each `showDialog` call overwrites this reference without dismissing any dialog that is
         * already open.
         */
        var yangDialog: CentralPrivacyDialog? = null

        @JvmOverloads
        fun showDialog(
            mActivity: Activity?,
            title: String?, msg: String?,
            leftText: String?, rightText: String?,
            leftListener: OnLeftListener?,
            rightListener: OnRightListener?,
            gravity: Int = Gravity.CENTER,
            cancelable: Boolean = false, is_photo_text: Boolean = false
        ) {
            // A null or finishing activity makes the call a no-op.
            if (!(mActivity == null || mActivity.isFinishing)) {
                yangDialog = CentralPrivacyDialog(mActivity, false)
                yangDialog!!.setCancelable(cancelable)
                yangDialog!!.setCanceledOnTouchOutside(cancelable)
                yangDialog!!.setContext(title, msg, leftText, rightText, gravity, is_photo_text)
                yangDialog!!.setRightListener(rightListener)
                yangDialog!!.setLeftListener(leftListener)
                // The link spans read `ownerActivity` when tapped, so it must be set before the
                // dialog is shown.
                yangDialog!!.setOwnerActivity(mActivity)
                yangDialog!!.setOnDismissListener { yangDialog = null }
                yangDialog!!.show()
            }
        }

        fun dismissDialog(mActivity: Activity) {
            if (yangDialog != null && yangDialog!!.isShowing) {
                if (yangDialog!!.getOwnerActivity() != null) {
                    // The dialog is dismissed only if the string form of its owner activity
                    // matches that of the given activity.
                    val name: String = yangDialog!!.getOwnerActivity().toString()
                    val name1: String = mActivity.toString()
                    if (name == name1) {
                        yangDialog!!.dismiss()
                        yangDialog = null
                    }
                }
            }
        }

    }



}
