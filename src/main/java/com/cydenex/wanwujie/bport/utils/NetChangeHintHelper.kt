/*
 * Keeps one shared NetChangeHintHelper that tracks the network type and whether a non-WiFi hint is
 * still due for video and for live. addNetObserver must be called to register with
 * NetStateReceiver. Each connection then updates the type, re-arms both flags when it isn't WiFi,
 * and runs showNetTypeHint, which clears only the video flag.
 */
package com.cydenex.wanwujie.bport.utils

import com.cydenex.wanwujie.bport.AppContext
import function.net.NetChangeObserver
import function.net.NetStateReceiver
import function.net.NetUtils

/**
 **@Description 网络变化提示帮助类
 */
open class NetChangeHintHelper {
    private var mNetChangeObserver: NetChangeObserver? = null
    protected var mIsVideoFirstHint = true
    protected var mIsLiveFirstHint = true
    protected var mNetType: NetUtils.NetType

    init {
        // Reads the type at construction, so mNetType holds a value before any change arrives.
        mNetType = NetUtils.getNetType(AppContext.getInstance())
    }

    fun addNetObserver() {
        mNetChangeObserver = object : NetChangeObserver {
            override fun onNetConnected(type: NetUtils.NetType) {
                mNetType = type
                if (type !== NetUtils.NetType.WIFI) {
                    mIsVideoFirstHint = true
                    mIsLiveFirstHint = true
                }
                showNetTypeHint()
            }

            override fun onNetDisConnect() {

            }
        }
        // 注册网络变化观察者
        NetStateReceiver.registerObserver(mNetChangeObserver)
    }

    /**
     * 非WIFI网络下标记视频已提示
     */
    fun showNetTypeHint() {
        if (!NetStateReceiver.isNetworkAvailable()) {
            return
        }
        // Clearing the flag marks the video hint as given until the next non-WiFi connection
        // re-arms it.
        if (mNetType !== NetUtils.NetType.WIFI && mIsVideoFirstHint) {
            mIsVideoFirstHint = false
        }
    }

    open fun getNetChangeObserver(): NetChangeObserver? {
        return mNetChangeObserver
    }

    companion object {
        private val instance: NetChangeHintHelper = NetChangeHintHolder.holder

        fun getInstance(): NetChangeHintHelper {
            return instance
        }
    }

    private object NetChangeHintHolder {
        val holder = NetChangeHintHelper()
    }
}
