/*
 * View extension helpers. click sets a listener that passes the clicked view to the lambda and
 * returns the view for chaining, and the others set visibility.
 */
package com.cydenex.wanwujie.bport.utils

import android.view.View

/**
 * 设置点击事件
 */
inline fun <T : View> T.click(crossinline clickFun: (view:View) -> Unit): T = apply {
    setOnClickListener {
        clickFun.invoke(it)
    }
}

/**
 * 显示
 */
inline fun <T : View> T.setVisible() {
    visibility = View.VISIBLE
}

/**
 * 隐藏
 */
inline fun <T : View> T.setVisibleGone() {
    visibility = View.GONE
}

/**
 * 隐藏 不挤占布局
 */
inline fun <T : View> T.setInVisible() {
    visibility = View.INVISIBLE
}
