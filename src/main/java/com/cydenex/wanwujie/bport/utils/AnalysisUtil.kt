/*
 * Reports analytics events through MobclickAgent. Callers pass one of the event id constants below
 * and an optional map of extra fields. reportData adds the channel, app version, OS version,
 * device model and, when known, the user's nickname to that map before sending it.
 */
package com.cydenex.wanwujie.bport.utils

import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.cydenex.wanwujie.bport.AppContext
import function.BaseAppContext
import function.utils.AppUtils
import function.utils.DeviceUtils
import java.util.HashMap

object AnalysisUtil {

    /**
     * 发布作品
     */
    const val EVENT_ID_PUBLISH_ALL = "release_all"
    const val EVENT_ID_PUBLISH_PIC = "release_pic"
    const val EVENT_ID_PUBLISH_VIDEO = "release_video"
    const val EVENT_ID_PUBLISH_LIVE = "release_live"

    /**
     * 发布内容确认发布
     */
    const val EVENT_ID_CONFIRM_PUBLISH_PIC = "release_pic_confirm"
    const val EVENT_ID_CONFIRM_PUBLISH_VIDEO = "release_video_confirm"
    const val EVENT_ID_CONFIRM_PUBLISH_LIVE = "release_live_confirm"

    /**
     * 内容发送评论
     */
    const val EVENT_ID_VIDEO_SEND_COMMENT = "send_video_discuss"
    const val EVENT_ID_PICTEXT_SEND_COMMENT = "send_pic_discuss"

    /**
     * 内容点赞
     */
    const val EVENT_ID_VIDEO_PRAISE = "video_thumbs_up"
    const val EVENT_ID_PICTEXT_PRAISE = "pic_thumbs_up"


    /**
     * 动态内容
     */
    const val EVENT_ID_DYNAMIC = "content"

    /**
     * 直播管理
     */
    const val EVENT_ID_LIVE_MAMAGER = "live_manage"


    /**
     * 上报埋点数据
     */
    @JvmOverloads
    fun reportData(eventId: String, params: HashMap<String, String> = HashMap()) {
        try {
            // The caller's map is written in place, so these keys replace any values the caller
            // put under the same names.
            params.put("channel", "copy_brand")
            params.put("versionName", AppUtils.getVersionName(BaseAppContext.getInstance()))
            params.put("systemVersion", DeviceUtils.getSystemVersion())
            params.put("deviceName", DeviceUtils.getSystemModel())
            // userName is added only when the context, its prefs, the user info and the nickname
            // are all non-null.
            AppContext.getInstance()?.let {
                it.appPref?.userInfoV1?.nickName?.run {
                    params.put("userName", this)
                }
            }
            MobclickAgent.onEvent(BaseAppContext.getInstance(), eventId, params)
        } catch (e: Exception) {
            // An exception while gathering fields or sending is logged by its message instead of
            // reaching the caller.
            Logger.e(e.message.toString())
        }
    }
}
