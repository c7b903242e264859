/*
 * Routes REST calls for the app: initHttpClient sets up the shared OkGo client, and callApi starts
 * a BaseRestApi, attaches a listener and funnels every outcome into one caller callback, with
 * toasts for failures. Connectivity is checked before each call, and when it is down the callback
 * runs at once and no request is started. The filterError family then lets the caller test the
 * returned code against RestApi_OK and optionally toast the server message. createUrlFromParams
 * appends encoded query pairs to a URL.
 */
package com.cydenex.wanwujie.bport.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;

import function.callback.ICallback1;
import function.utils.EmptyUtil;
import function.utils.ThreadUtils;
import function.widget.LoadingHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class ApiHelper {
    private static ApiHelper instance;
    
    LoadingHandler loadingHandler;
    private Activity mActivity;
    public static final String TAG = "api";

    
    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        
        return instance;
    }
    
    
    /**
     * Configures the OkGo singleton with a custom OkHttpClient, binding OkGo and the database
     * cookie store to the Application context, so it needs to run before requests that rely on
     * these settings.
     */
    public void initHttpClient(final Application context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("app");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // Added before UserTokenIntercept, so as an OkHttp application interceptor it logs the
        // request as it was before that interceptor runs.
        builder.addInterceptor(loggingInterceptor);
        //注意：请求头部拦截器
        builder.addInterceptor(new UserTokenIntercept());
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        //cookie
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(context)));
        // Disables OkGo caching and sets its retry count to 3 for the client built above.
        OkGo.getInstance().init(context).setOkHttpClient(builder.build()).setCacheMode
                (CacheMode.NO_CACHE).setCacheTime(-1L).setRetryCount(3);
    }
    
    /**
     * Every outcome, success included, hands the same apiObject to callback, so the callback must
     * read apiObject.code, for example through filterError, to tell success from failure. A null
     * callback makes the method return without starting the request.
     */
    public <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T> callback,
                                                final boolean showLoading) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            // Offline, the callback still runs with apiObject untouched by any request, and
            // nothing is sent.
            callback.callback(apiObject);
            ToastUtils.showShort("暂无网络");
            return;
        }
        
        apiObject.call();
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                // On success loading is hidden before the callback; on the failure paths below the
                // callback runs first and a toast follows.
                hideLoading(showLoading);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                // msg comes from BaseRestApi.onFail and can be empty, as in the local
                // invalid-token case where doSuccess clears it before failing.
                ToastUtils.showShort(msg);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                // String.valueOf turns a null exception message into the text "null" rather than
                // throwing.
                ToastUtils.showShort(String.valueOf(e.getMessage()));
                
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                ToastUtils.showShort(R.string.api_timeout);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(showLoading);
                ToastUtils.showShort(R.string.api_cancel);
            }
        });
        
    }
    
    private static void hideLoading(boolean showLoading) {
    }
    
    /**
     * Static variant without a loading flag; it behaves like the method above, with every outcome
     * reaching callback and failures also shown as toasts.
     */
    public static <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T>
            callback) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            ToastUtils.showShort("暂无网络");
            return;
        }
        
        apiObject.call();
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                hideLoading(true);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.showShort(msg);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.showShort(String.valueOf(e.getMessage()));
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.showShort(R.string.api_timeout);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                hideLoading(true);
                ToastUtils.showShort(R.string.api_cancel);
            }
        });
        
    }
    
    /**
     * 判断网络是否连接，需要添加权限
     * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     */
    public static boolean isConnected(Context context) {
        // Returns true only when a ConnectivityManager is available and its active network is both
        // connected and in the CONNECTED state; a null manager or no active network gives false.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (null != info && info.isConnected() && info.getState() == NetworkInfo.State
                    .CONNECTED) {
                // 当前网络是连接的
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检测接口返回数据
     */
    public static boolean filterError(final BaseRestApi api) {
        // Uses the api's own msg as the toast text.
        return filterError(api, api.msg);
    }
    
    public static boolean filterError(final BaseRestApi api, final String message) {
        // Only RestApi_OK counts as success; any other code returns false after queuing the toast.
        if (api.code == RestApiCode.RestApi_OK) {
            return true;
        }
        // The toast is handed to ThreadUtils.runOnUiThread, so this check can be made from
        // whichever thread delivers the API result.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
            }
        });
        
        return false;
    }
    
    /**
     * Same OK test as filterError, without any toast.
     */
    public static boolean filterErrorNoToast(final BaseRestApi api) {
        if (api.code == RestApiCode.RestApi_OK) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 检测接口返回数据
     *
     * @param is_display 是否显示接口返回msg
     */
    public static boolean filterError(final BaseRestApi apiObject, final boolean is_display) {
        
        if (apiObject.code == RestApiCode.RestApi_OK) {
            return true;
        }
        
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                
                // Nothing is shown when is_display is false or the server sent no message, though
                // false is still returned.
                if (is_display && EmptyUtil.isNotEmpty(apiObject.msg)) {
                    ToastUtils.showShort(apiObject.msg);
                }
            }
        });
        
        return false;
    }
    
    /**
     * 拼接url+key+value
     */
    public static String createUrlFromParams(String url, Map<String, String> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            // A '?' or '&' anywhere after the first character means a query already exists, so new
            // pairs are joined with '&'; otherwise '?' starts the query.
            if ((url.indexOf('&') > 0) || (url.indexOf('?') > 0)) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            
            for (Map.Entry<String, String> urlParams : params.entrySet()) {
                String urlValues = URLEncoder.encode(urlParams.getValue(), "UTF-8");
                sb.append(urlParams.getKey()).append("=").append(urlValues);
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
            
        } catch (UnsupportedEncodingException e) {
        }
        // If encoding throws, url has not yet been reassigned, so the input url is returned.
        return url;
    }
    
}
