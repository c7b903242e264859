/*
 * OkHttp interceptor that adds the stored access token and common app and device headers to each
 * outgoing request. It saves any session token the server returns, for use by later requests, and
 * buffers the response body before returning the response unchanged.
 */
package com.cydenex.wanwujie.bport.http;

import android.util.Log;

import com.cydenex.wanwujie.bport.AppContext;

import function.utils.AppUtils;
import function.utils.DeviceUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.lang3.StringUtils;

public class UserTokenIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request ();
        Request.Builder builder = request.newBuilder();

        //添加token
        String userToken = AppContext.getInstance().getAppPref().getUserTokenV1();

        // The same token goes out twice: token abc gives "Authorization: Bearer abc" and
        // "X-ACCESS-TOKEN: abc". With no token, neither header is set.
        if(StringUtils.isNotEmpty(userToken)) {
            builder.header("Authorization", StringUtils.joinWith(" ", "Bearer", userToken));
            builder.header("X-ACCESS-TOKEN", userToken);
        }

        //通用参数
        String appName = AppUtils.getAppName(AppContext.getInstance());
        // OkHttp rejects non-ASCII header values, so the app name is URL-encoded as UTF-8 first.
        String appNameEncode = URLEncoder.encode(appName, "UTF-8");
        // removeHeader before addHeader replaces any value the caller set instead of adding a
        // second one.
        builder.removeHeader("app").addHeader("app", appNameEncode);
        builder.removeHeader("appVersion").addHeader("appVersion", AppUtils.getVersionName(AppContext.getInstance()));
        builder.removeHeader("deviceOsVersion").addHeader("deviceOsVersion", DeviceUtils.getSystemVersion());
        builder.removeHeader("deviceOs").addHeader("deviceOs", "android");
        builder.removeHeader("deviceToken").addHeader("deviceToken", "");


        //处理响应
        Response response = chain.proceed(builder.build());

        String resultToken = response.header("VIICA-AUTH-SESSION");
        // Blank values are ignored, so a response without this header keeps the current token.
        if (StringUtils.isNotBlank(resultToken)) {
            AppContext.getInstance().getAppPref().saveUserTokenV1(resultToken);
        }

        ResponseBody responseBody = response.body();
        long length = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        if (length != 0) {
            // Reading a clone leaves the buffered bytes in place, so the caller can still read the
            // body.
            buffer.clone().readString(StandardCharsets.UTF_8);
            Log.e("API", String.format("请求地址为：%s，返回结果为：", request.url().toString()));
        }
        return response;
    }
}
