/*
 * Holds the public, non-final host strings for the API, media and web endpoints and joins them
 * into full URLs. A reassignment of a host changes every URL built afterwards.
 */
package com.cydenex.wanwujie.bport.api;

import android.text.TextUtils;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;

public class SystemApi {
	public static String BASE_API_HOST = "https://api.shop.example/";
	public static String OSS_URL_HTTP = "https://media.bucket.example/";
	public static String BASE_WEB_HOST = "http://m.shop.example/";
	/** Aliyun OSS endpoint that uploads go to. */
	public static String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
	/** Host of the VOD upload that publishes recorded videos. */
	public static String VOD_UPLOAD_HOST = "https://vod2.qcloud.com/";

	public static String getBaseUrl() {
		return BASE_API_HOST;
	}

	/**
	 * The host ends with a slash, so subUrl is passed without a leading one. For example,
	 * "merchant-app/gift/num" is appended directly.
	 */
	public static String getBaseUrl(String subUrl) {
		return BASE_API_HOST + subUrl;
	}

	public static String getWebBaseUrl() {
		return BASE_WEB_HOST;
	}

	/**
	 * storeId falls back to "" when no bean or id is cached, which leaves an empty storeId= in the
	 * query. bizId is appended as given.
	 */
	public static String getShareUrl(String bizId) {
		BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
		String storeId = "";
		if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
			storeId = brandcheckstatuBean.storeId;
		}
		return BASE_WEB_HOST + "invite-to-business?userId=" + AppContext.getInstance().getAppPref().geInviterCode() + "&storeId=" + storeId + "&bizId=" + bizId;
	}
}
