/*
 * Base class for the app's HTTP calls made through OkGo. A subclass passes a URL, method and
 * request type to the constructor. It fills the JSON object, JSON array, string map or HttpParams
 * returned by the request accessors, then invokes call(). call() picks the body or parameters from
 * the method and request type, and attaches tag, cache mode, cache key and headers. The shared
 * StringCallback parses each response body as JSON, stores its code and routes to doSuccess, or to
 * doFailure, which picks onTimeout, onCancel or onError; those hooks set the underscore flags that
 * record how the request ended.
 */
package com.cydenex.wanwujie.bport.http;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.cydenex.wanwujie.bport.AppContext;

import function.utils.AppUtils;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.StringUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的网络请求基本类
 */
public abstract class RestApi {

    /**
     * Sent as HTTP headers by the branches of call() that apply requestHeaders(). The constructor
     * adds X-ACCESS-TOKEN only when a non-empty token is stored, and it reads the token once, so a
     * token saved later does not reach this field.
     */
    protected HttpHeaders headers;
    public CacheMode cacheMode;
    public String _url;
    /**
     * Defaults to the URL in the constructor, so requests to the same URL share a cache entry
     * unless a subclass sets another key.
     */
    public String cacheKey;
    public String msg;
    /**
     * Set from the response's integer code field, or 0 when that field is absent, each time a body
     * parses as JSON.
     */
    public RestApiCode code;
    protected static final String Tag = "RestAPI";
    protected HttpMethod _method;
    /**
     * Set by every outcome hook (onSuccess, onFail, onCancel, onTimeout, onError) and by
     * doFailure, so it marks the request finished whatever the result.
     */
    protected boolean _isCompleted;
    protected boolean _isCancelled;
    protected boolean _isTimeout;
    protected boolean _isSucceed;
    /**
     * When true, doFailure treats a failure that is not timeout-like as a cancellation instead of
     * an error.
     */
    private boolean _callCancel = false;
    protected final static int TIMEOUT = 30000;

    protected boolean isMultipart = false;
    private RequestType requestType;
    /**
     * Selects how call() encodes the request. JsonQuest sends the JSON built by requestJson() or
     * requestJsonArray() where the method takes a body. ParamsQuest sends parameters. FileParams
     * is handled only for POST and sends the HttpParams.
     */
    public enum RequestType{
        ParamsQuest, JsonQuest, FileParams
    }

    public enum HttpMethod {
        POST, DELETE, GET, PUT, OPTIONS, HEAD, PATCH, TRACE, CONNECT
    }

    /**
     * Chooses between the JSON object body and the JSON array body for POST JsonQuest.
     * requestJson() sets it true and requestJsonArray() sets it false, so whichever accessor was
     * called last decides.
     */
    public boolean        isJson       = true; //是否发送json参数
    private JSONObject    jsonObject;
    private JSONArray     jsonArray;
    protected Exception _exception;

    private boolean isMoke = false;
    private String tag = "";
    private Map<String, String> requestParams;
    private HttpParams httpParams;

    /**
     * 每次请求会添加基本参数
     *
     * @param url
     * @param method
     * @param requestType
     */
    @SuppressWarnings({"deprecation", "VisibleForTests"})
    protected RestApi(String url, HttpMethod method, RequestType requestType) {
        headers = new HttpHeaders();
        AppContext.getInstance().getAppPref().getUserTokenOld();
        String userToken = AppContext.getInstance().getAppPref().getUserTokenV1();
        if (StringUtils.isNotEmpty(userToken)) {
            headers.put("X-ACCESS-TOKEN", userToken);
        }
        cacheMode = CacheMode.NO_CACHE;
        this.requestType = requestType;
        _method = method;
        _url = url;
        cacheKey = url;
        // Calling the lazy accessors here makes both containers non-null before a subclass
        // constructor fills them.
        requestParams = requestParams();
        httpParams = requestHttpParams();
        _url = url;

    }

    protected void printResponse(String data) {

        Log.d("response: %s", data);
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    public String getTag() {

        return tag;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }


    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }


    public void call() {

        call(true);
    }

    public void call(boolean isCancelable) {

        call(isCancelable, TIMEOUT);
    }

    public void call(final boolean isCancelable, final int timeout) {

        // Read before requestJson() below, which sets isJson, so a filled requestJsonArray() is sent.
        boolean sendJson = isJson;
        // Body selection: if requestJson() has a data key, only that object is sent; otherwise the
        // header key is removed and the rest is sent. Example: {header:{...}, data:{id:1}} sends
        // {id:1}, and {header:{...}, id:1} also sends {id:1}. The removal changes the stored
        // object, and requestJson() does not add header again once the object exists.
        JSONObject objectParam = new JSONObject();
        try {
            if (!requestJson().isNull("data")) {
                objectParam = requestJson().getJSONObject("data");
            }else {
                requestJson().remove("header");
                objectParam = requestJson();
            }

            LogUtil.json(objectParam.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }

        switch (_method) {
            case POST:
                if (requestType == RequestType.JsonQuest) {
                    if (sendJson == true) {
                        PostRequest<String> stringPostRequest = OkGo.<String>post(_url).upJson(objectParam);
                        stringPostRequest.tag(getTag()).cacheMode(getCacheMode()).cacheKey(getCacheKey())
                                .removeHeader("User-Agent").headers(requestHeaders())
                                .execute(getStringCallBack());
                    } else {
                        PostRequest<String> stringPostRequest = OkGo.<String>post(_url).upJson(requestJsonArray());
                        stringPostRequest.tag(getTag()).cacheMode(getCacheMode()).cacheKey(getCacheKey())
                                .removeHeader("User-Agent").headers(requestHeaders())
                                .execute(getStringCallBack());
                    }
                } else if (requestType == RequestType.ParamsQuest){
                    // The map's parameters are sent when a subclass added any; otherwise the HttpParams.
                    if (requestParams().isEmpty()) {
                        OkGo.<String>post(_url)
                                .cacheMode(getCacheMode())
                                .cacheKey(getCacheKey())
                                .params(requestHttpParams())
                                .removeHeader("User-Agent")
                                .headers(requestHeaders())
                                .tag(getTag())
                                .execute(getStringCallBack());
                    }else {
                        // This branch attaches only the string map, tag and cache settings. It
                        // neither removes User-Agent nor applies requestHeaders().
                        OkGo.<String>post(_url)
                                .params(requestParams())
                                .tag(getTag())
                                .cacheMode(getCacheMode())
                                .cacheKey(getCacheKey())
                                .execute(getStringCallBack());
                    }


                } else if (requestType == RequestType.FileParams){
                    // FileParams sends the HttpParams with the same tag and cache settings, also
                    // without requestHeaders().
                    OkGo.<String>post(_url)
                            .params(requestHttpParams())
                            .tag(getTag())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .execute(getStringCallBack());
                }
                break;
            case GET:
                // For GET both request types send requestHttpParams(), which OkGo appends to the
                // URL as query parameters. The JSON body built above is not used.
                if (requestType == RequestType.JsonQuest) {
                    OkGo.<String>get(_url)
                            .tag(getTag())
                            .params(requestHttpParams())
                            .headers(requestHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .execute(getStringCallBack());
                } else if (requestType == RequestType.ParamsQuest){

                    OkGo.<String>get(_url)
                            .tag(getTag())
                            .params(requestHttpParams())
                            .headers(requestHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .tag(getTag())
                            .execute(getStringCallBack());
                }

                break;
            case PUT:

                if (requestType == RequestType.JsonQuest) {
                    // isMultipart() is read only by the PUT branches; the POST branches ignore it.
                    OkGo.<String>put(_url)
                            .upJson(objectParam)
                            .isMultipart(isMultipart())
                            .tag(getTag())
                            .headers(requestHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .tag(getTag())
                            .execute(getStringCallBack());
                } else if (requestType == RequestType.ParamsQuest){
                    OkGo.<String>put(_url)
                            .tag(getTag())
                            .params(requestHttpParams())
                            .isMultipart(isMultipart())
                            .headers(requestHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .tag(getTag())
                            .execute(getStringCallBack());
                }
                break;
            case DELETE:
                if (requestType == RequestType.JsonQuest) {
                    OkGo.<String>delete(_url)
                            .upJson(objectParam)
                            .tag(getTag())
                            .headers(requestHeaders())
                            .tag(getTag())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .execute(getStringCallBack());
                } else if (requestType == RequestType.ParamsQuest){
                    OkGo.<String>delete(_url)
                            .params(requestHttpParams())
                            .tag(getTag())
                            .headers(requestHeaders())
                            .cacheMode(getCacheMode())
                            .cacheKey(getCacheKey())
                            .tag(getTag())
                            .execute(getStringCallBack());
                }

                break;
            default:
                // OPTIONS, HEAD, PATCH, TRACE and CONNECT reach here. RestApiException is an
                // unchecked Error, so callers get no compile-time warning.
                throw new RestApiException("不支持的HTTP方法");

        }
    }

    /**
     * Hook for subclasses: logs the user out through AppContext, passing the response data.
     */
    protected void onInvalidToken(String data) {

        AppContext.getInstance().loginOut(data);
    }

    /**
     * Reads the stored refresh token and asks AppContext to obtain a new access token with it.
     */
    protected void onRefreshInvalidToken() {
        String refreshToken = AppContext.getInstance().getAppPref().getUserRefreshTokenV1();
        AppContext.getInstance().refreshUserToken(refreshToken);
    }

    public boolean isMultipart() {

        return isMultipart;
    }

    public boolean isCancelled() {

        return _isCancelled;
    }
    public boolean isTimeout() {

        return _isTimeout;
    }
    public boolean isSucceed() {

        return _isSucceed;
    }

    public void setiIsMultipart(boolean isMultipart) {

        this.isMultipart = isMultipart;
    }
    public Exception exception(){return _exception;}
    /**
     * 收到可解析的响应后续的处理
     */
    protected void doSuccess(JSONObject jsonObject) {

        // The base version ignores the parsed body. Subclasses that need the response data
        // override doSuccess and should still reach onSuccess so the success flags get set.
        this.onSuccess();
    }

    /**
     * 请求失败后续的处理
     *
     * @param exception
     */
    protected void doFailure(Exception exception) {
        _isCompleted = true;

        _exception =  exception;
        // ConnectException counts as timeout-like here, so an unreachable server reaches onTimeout
        // rather than onError. _exception is cleared in that case, so exception() returns null
        // after a timeout.
        if (exception instanceof TimeoutException || exception instanceof ConnectException || exception instanceof SocketTimeoutException) {
            _isTimeout = true;
            _exception = null;
            this.onTimeout();
        }
        else if (_callCancel){
            _isCancelled = true;
            this.onCancel();

        }
        else {
            this.onError(exception);
            // Android's Log rejects a null message, so String.valueOf turns a missing exception
            // message into the text "null".
            Log.d("=======>", String.valueOf(exception.getMessage()));
        }
    }
    /**
     * 子类可以实现这个方法来处理成功返回数据的逻辑
     */
    protected void onSuccess() {

        // Overrides should call super.onSuccess() so that isSucceed() and the completion flag stay
        // correct.
        _isCompleted = true;
        _isSucceed = true;
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("action", this.getClass().getName());
    }
    public JSONObject requestJson() throws JSONException {

        // Even a call made only to read the object switches POST JsonQuest back to the object
        // body.
        isJson = true;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            // call() never sends this header key: it sends only data, or it removes header before
            // sending.
            jsonObject.put("header", headers());
        }
        return jsonObject;
    }

    public JSONArray requestJsonArray() {
        // Any call marks POST JsonQuest requests as array bodies, even when the array stays empty.
        isJson = false;
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    public void setJSONArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
    public void setJsonObject(JSONObject jsonObject){
        // Setting an object skips the header insertion that requestJson() performs when it creates
        // the object lazily.
        this.jsonObject = jsonObject;
    }
    public JSONObject headers() {
        // Builds a fresh object on each call. If a put fails, the fields added before the failure
        // are still returned.
        JSONObject headers = new JSONObject();

        try {
            headers.put("app", AppUtils.getAppName(AppContext.getInstance()));
            headers.put("appVersion", AppUtils.getVersionName(AppContext.getInstance()));
            headers.put("deviceOsVersion", DeviceUtils.getSystemVersion());
            headers.put("deviceOs", "android");
            headers.put("deviceToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }
    /**
     * 子类可以实现这个方法来处理网络失败的逻辑
     */
    protected void onFail() {

        _isCompleted = true;
    }
    /**
     * 子类可以实现这个方法来处理请求取消的逻辑
     */
    protected void onCancel() {

        _isCompleted = true;
        _isCancelled = true;
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("action", this.getClass().getName());
    }

    /**
     * 子类可以实现这个方法来处理网络超时的逻辑
     */
    protected void onTimeout() {

        _isCompleted = true;
        _isTimeout = true;
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("action", this.getClass().getName());
    }
    protected void onError(Exception exception) {

        _isCompleted = true;
        // Stores the exception so exception() returns it; overrides should call super to keep the
        // completion state.
        _exception = exception;
    }


    public HttpHeaders requestHeaders(){

        // Returns the live HttpHeaders instance, so callers can add headers before call().
        return headers;
    }

    public Map<String, String> requestParams(){

        // Lazily creates the map. call() uses it for POST ParamsQuest only, and only once a
        // subclass has added entries.
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        return requestParams;
    }

    public void setRequestParams(Map<String, String> params){

        // Null is tolerated: the next requestParams() call creates an empty map.
        requestParams = params;
    }

    public HttpParams requestHttpParams(){

        // Lazily creates the container, so setting it to null is also tolerated.
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        return httpParams;
    }

    public void setRequestHttpParams(HttpParams params){

        httpParams = params;
    }

    public StringCallback getStringCallBack(){

        // Builds a new callback on each call, bound to this instance through RestApi.this.
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String body = response.body();
                try {
                    // A body that is not JSON, such as an HTML error page, throws here and reaches
                    // doFailure as an error, not a timeout.
                    jsonObject = new JSONObject(body);
                    int  code = JSONUtils.getInt(jsonObject, "code", 0);
                    RestApi.this.code = RestApiCode.createCode(code);
                    // A JSONException thrown inside a subclass's doSuccess is also caught below,
                    // so doFailure runs after doSuccess, and the log line is skipped.
                    RestApi.this.doSuccess(jsonObject);

                    LogUtil.json(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    RestApi.this.doFailure(e);
                }

            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                JSONObject jsonObject = null;
                String body = response.body();
                try {
                    // Cached bodies are parsed and routed the same way as network bodies, but
                    // without the JSON log.
                    jsonObject = new JSONObject(body);
                    int  code = JSONUtils.getInt(jsonObject, "code", 0);
                    RestApi.this.code = RestApiCode.createCode(code);
                    RestApi.this.doSuccess(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    RestApi.this.doFailure(e);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The original failure is kept, so network timeouts arriving here go to onTimeout.
                Exception exception = response.getException() instanceof Exception
                        ? (Exception) response.getException() : new Exception("服务器异常");
                // A null or non-Exception throwable becomes a generic server-error Exception,
                // which doFailure routes to onError.
                RestApi.this.doFailure(exception);
            }
        };
    }
}
