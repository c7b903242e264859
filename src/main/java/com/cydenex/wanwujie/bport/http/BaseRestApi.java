/*
 * Extends RestApi with a listener that receives each outcome, a mock mode that feeds a JSON asset
 * through the same parsing as a server reply, and that parsing itself in doSuccess. doSuccess
 * reads code, msg and data from the response and then picks onSuccess, onFail or a token handler.
 * The overridden on* hooks run RestApi's version first and then forward to the listener if one is
 * set. setMock must precede call, since call reads the mock flag at once.
 */
package com.cydenex.wanwujie.bport.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;

import function.BaseAppContext;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRestApi extends RestApi {
    
    private String mockFile;
    private boolean isMock = false;
    /**
     * Holds the response's "data" object, with the whole response passed as the fallback; set in
     * doSuccess.
     */
    public JSONObject responseData;
    
    public interface BaseRestApiListener {
        public void onSucceeded(BaseRestApi api);
        
        public void onFailed(BaseRestApi api, RestApiCode code, String msg);
        
        public void onError(BaseRestApi api, Exception e);
        
        public void onTimeout(BaseRestApi api);
        
        public void onCancelled(BaseRestApi api);
    }
    
    /**
     * Null until setListener runs; every hook checks for null, so outcomes with no listener reach
     * only RestApi.
     */
    protected BaseRestApiListener _listener;
    
    public BaseRestApi(String url) {
        super(url, HttpMethod.POST, RequestType.JsonQuest);
        
    }
    
    public BaseRestApi(String url, HttpMethod httpMethod) {
        super(url, httpMethod, RequestType.JsonQuest);
        
    }
    
    public BaseRestApi(String path, RequestType postType) {
        super(path, HttpMethod.POST, postType);
        
    }
    
    public BaseRestApi(String path, RequestType postType, HttpMethod httpMethod) {
        super(path, httpMethod, postType);
        
    }
    
    public void setListener(BaseRestApiListener listener) {
        _listener = listener;
    }
    
    @Override
    public void call(final boolean isAsync, int timeout) {
        // Synchronous calls block, so they are refused on the main looper thread with a
        // RestApiException; async calls are allowed from any thread.
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!isAsync && isMainThread) {
            throw new RestApiException("不允许在主线程中使用同步方式调用此接口");
        }
        if (this.isMock()) {
            if (isAsync) {
                // Simulates network delay. The 1 s sleep runs on the work thread, before the
                // mock response.
                ThreadUtils.runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        mockSleep();
                        mockResponse();
                    }
                });
            } else {
                // A synchronous mock replies at once on the calling thread, with no simulated
                // delay.
                mockResponse();
            }
        } else {
            // Real requests go to RestApi's implementation.
            super.call(isAsync, timeout);
        }
    }
    
    @Override
    public void call() {
        // The no-argument call answers a mock at once on the caller's thread, without the delay or
        // work thread used by call(true, timeout); real requests go through call(true).
        if (this.isMock()) {
            mockResponse();
        } else {
            this.call(true);
        }
    }
    
    //mock
    private void mockResponse() {
        String jsonFileName = this.mockFile();
        JSONObject json = null;
        // An unset or empty file name skips reading and leads to the exception below.
        if (!TextUtils.isEmpty(jsonFileName)) {
            String jsonStr = readAssets(BaseAppContext.getInstance(), jsonFileName);
            try {
                // readAssets returns "" when the asset can't be opened, which JSONObject rejects,
                // so a missing file also ends in the exception.
                json = new JSONObject(jsonStr);
                LogUtil.json(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json == null) {
            throw new RestApiException(this.getClass().getName() + "no mock data");
        } else {
            // Mock data takes the same doSuccess path as a real response, so its code field
            // decides which hook fires.
            this.doSuccess(json);
        }
    }
    
    protected String mockFile() {
        return mockFile;
        
    }
    
    protected boolean isMock() {
        return isMock;
    }
    
    /**
     * Both values are stored together; with isMock true, fileName names a file in the app's assets
     * holding a full response object.
     */
    public void setMock(boolean isMock, String fileName) {
        this.isMock = isMock;
        this
                .mockFile = fileName;
    }
    
    public void mockSleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
    }
    
    /**
     * Lines are joined without newlines, which JSON parsing tolerates; on an IOException the text
     * read so far, or "" if the file could not be opened, is returned.
     */
    public static String readAssets(Context context, String fileName) {
        String result = "";
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open
                (fileName)))) {
            String line = "";
            while ((line = bf.readLine()) != null) {
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    protected JSONObject mockData() {
        return null;
    }
    
    //接口回调
    @Override
    protected void onSuccess() {
        super.onSuccess();
        if (_listener != null) {
            _listener.onSucceeded(this);
            
        }
    }
    
    @Override
    protected void onCancel() {
        super.onCancel();
        if (_listener != null) {
            _listener.onCancelled(this);
        }
    }
    
    private HashMap<String, String> getInfoMap() {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("action", this.getClass().getName());
        infoMap.put("code", (code + ""));
        infoMap.put("messageInfo", msg);
        return infoMap;
    }
    
    @Override
    protected void onTimeout() {
        super.onTimeout();
        if (_listener != null) {
            _listener.onTimeout(this);
        }
    }
    
    @Override
    protected void onError(Exception e) {
        super.onError(e);
        
        // Known exception types replace code with an internal value after super.onError, so the
        // listener below sees these codes; other exceptions leave code as it is.
        if (e instanceof UnsupportedEncodingException) {
            code = RestApiCode.RestApi_Internal_UnsupportedEncodingException;
        }
        if (e instanceof JSONException) {
            code = RestApiCode.RestApi_Internal_JSONException;
        }
        if (e instanceof UnknownHostException) {
            code = RestApiCode.RestApi_Internal_UnknownHostException;
        }
        
        if (_listener != null) {
            _listener.onError(this, e);
        }
    }
    
    @Override
    protected void onFail() {
        super.onFail();
        if (_listener != null) {
            _listener.onFailed(this, this.code, this.msg);
        }
    }
    
    @Override
    protected void doSuccess(JSONObject json) {
        responseData = JSONUtils.getJSONObject(json, "data", json);
        msg = JSONUtils.getString(json, "msg");
        // The code field defaults to 0 when missing, as passed to JSONUtils.getInt, and
        // RestApiCode.createCode turns it into a RestApiCode.
        code = RestApiCode.createCode(JSONUtils.getInt(json, "code", 0));
        if (code == RestApiCode.RestApi_OK) {
            this.onSuccess();
        } else if (code == RestApiCode.RestApi_InvalidToken_local) {
            msg = "";
            this.onFail();
            this.onRefreshInvalidToken();
        } else if (code == RestApiCode.RestApi_UnLiveCode) {
            // This branch calls neither onSuccess nor onFail, so the listener is not notified from
            // here.
            this.onInvalidToken(msg);
        } else {
            this.onFail();
        }
    }
    
}
