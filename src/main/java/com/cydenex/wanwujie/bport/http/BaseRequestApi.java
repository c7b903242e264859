/*
 * Base for request classes bound to an Activity: it owns a LoadingDialog for that Activity and
 * offers callApi overloads that check connectivity, optionally show the dialog, attach a
 * BaseRestApi listener and then start the call. Every outcome cancels the dialog and passes the
 * same api object to the caller's callback, which must inspect its code itself, since these
 * listeners show no error toasts. The mActivity and loadingDialog fields move together: the two
 * constructors taking a Context create the dialog exactly when the cast Activity is non-null,
 * while the AppContext constructor leaves both unset so no dialog is shown.
 */
package com.cydenex.wanwujie.bport.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydenex.wanwujie.bport.AppContext;

import function.callback.ICallback1;
import function.utils.ToastUtils;
import function.widget.load.LoadingDialog;

public class BaseRequestApi {
    
    protected Activity mActivity;
    private LoadingDialog loadingDialog;
    protected AppContext mAppContext;
    /**
     * Stored by the constructors for subclasses; the callApi overloads use their own callback
     * argument instead.
     */
    protected ICallback1<BaseRestApi> callback;
    protected BaseRestApi baseRestApi;
    
    /**
     * The context is cast to Activity, so any other non-null Context throws ClassCastException;
     * null yields no Activity and no dialog.
     */
    public BaseRequestApi(Context context) {
        
        mActivity = (Activity) context;
        if (mActivity != null) {
            loadingDialog = new LoadingDialog(mActivity, "");
        }
        
    }
    
    /**
     * Same Activity cast and dialog setup as above, also keeping callback for subclasses.
     */
    public BaseRequestApi(Context context, ICallback1<BaseRestApi> callback) {
        
        mActivity = (Activity) context;
        if (mActivity != null) {
            loadingDialog = new LoadingDialog(mActivity, "");
        }
        this.callback = callback;
        
    }
    
    /**
     * For work with no screen: mActivity stays null, so every callApi overload skips the loading
     * dialog and hideLoading cancels nothing.
     */
    public BaseRequestApi(AppContext context, ICallback1<BaseRestApi> callback) {
        
        mActivity = null;
        this.mAppContext = context;
        this.callback = callback;
        
    }
    
    /**
     * Shows the loading dialog whenever there is a live Activity, then runs the request; a null
     * callback aborts before any dialog or request.
     */
    protected <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T>
            callback) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            // Offline, the callback gets the untouched api object and the request is not started.
            callback.callback(apiObject);
            ToastUtils.show("暂无网络");
            return;
        }
        
        // No dialog is shown for an Activity that is already finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.showLoading();
            }
        }
        // The listener is attached before call() so that even a result produced synchronously
        // inside call(), as BaseRestApi does for mock data, reaches it.
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                // Success hides the dialog before the callback; the other outcomes call back first
                // and then hide it.
                BaseRequestApi.this.hideLoading(true);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                // No toast here, unlike ApiHelper; the caller decides what to show from
                // apiObject.code and msg.
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
        });
        // call() comes last, once the dialog and listener are in place.
        apiObject.call();
        
    }
    
    /**
     * Like the first overload but uses msg as the dialog text; loadingDialog is not null-checked
     * here, relying on it existing whenever mActivity is non-null.
     */
    protected <T extends BaseRestApi> void callApi(final T apiObject, final ICallback1<T>
            callback, String msg) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            ToastUtils.show("暂无网络");
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            loadingDialog.showLoading(msg);
        }
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                BaseRequestApi.this.hideLoading(true);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
        });
        apiObject.call();
        
    }
    
    /**
     * Shows the dialog only when showLoading is true; hiding is still attempted on every outcome
     * and only cancels a dialog that is actually showing.
     */
    protected <T extends BaseRestApi> void callApi(boolean showLoading, final T apiObject,
                                                   final ICallback1<T> callback) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            ToastUtils.show("暂无网络");
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            if (showLoading) {
                loadingDialog.showLoading();
            }
        }
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                BaseRequestApi.this.hideLoading(true);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
        });
        apiObject.call();
        
    }
    
    /**
     * showToast only controls the offline toast; outcomes after the request never toast in this
     * class.
     */
    protected <T extends BaseRestApi> void callApi(boolean showLoading, boolean showToast,
                                                   final T apiObject,
                                                   final ICallback1<T> callback) {
        
        if (callback == null) {
            return;
        }
        
        //无网络处理
        if (!isConnected(AppContext.getInstance())) {
            callback.callback(apiObject);
            if (showToast) ToastUtils.show("暂无网络");
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            if (showLoading) {
                loadingDialog.showLoading();
            }
        }
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {
            @Override
            public void onSucceeded(BaseRestApi api) {
                BaseRequestApi.this.hideLoading(true);
                callback.callback(apiObject);
            }
            
            @Override
            public void onFailed(BaseRestApi api, RestApiCode code, String msg) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onError(BaseRestApi api, Exception e) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onTimeout(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
            
            @Override
            public void onCancelled(BaseRestApi api) {
                callback.callback(apiObject);
                BaseRequestApi.this.hideLoading(true);
            }
        });
        apiObject.call();
        
    }
    
    /**
     * 判断网络是否连接，需要添加权限
     * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     */
    public static boolean isConnected(Context context) {
        // Same check as ApiHelper.isConnected: true only for an active network that is connected
        // and in state CONNECTED.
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
     * Cancels the dialog only when there is an Activity that is not destroyed and the dialog is
     * currently showing, so calls after a destroyed Activity or an unshown dialog change nothing.
     */
    private void hideLoading(boolean showLoading) {
        if (mActivity != null && !mActivity.isDestroyed() && loadingDialog != null && loadingDialog.isShowing
                ()) {
            loadingDialog.cancel();
        }
    }
}
