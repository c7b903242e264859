// Stand-in for OkGo 3.0 (com.lzy.okgo): request builder with self-typed chain methods; execute sends it through
// OkGo's OkHttpClient on OkHttp's threads, retries IOExceptions OkGo.getRetryCount() times and always calls back
// on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static Handler mainHandler;
    protected final String url;
    protected final String method;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** NO_CACHE, the only mode, keeps nothing, so neither the mode nor the key is needed. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.putAll(headers);
        return (R) this;
    }

    public R removeHeader(String name) {
        headers.remove(name);
        return (R) this;
    }

    /** The body to send, or null for a request without one (its params then go into the query). */
    protected abstract RequestBody generateRequestBody();

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request;
        try {
            RequestBody body = generateRequestBody();
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (body == null) {
                for (Map.Entry<String, String> e : params.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).method(method, body).tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
            request = builder.build();
        } catch (RuntimeException e) {
            // A malformed url or header value fails like a network error, still asynchronously.
            fail(callback, e);
            return;
        }
        final int retryCount = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                } else {
                    fail(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every HTTP status reaches convertResponse and onSuccess here; OkGo itself
                    // sends a 404 or any 5xx response to onError as a network error instead.
                    final T body = callback.convertResponse(response);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable t) {
                    fail(callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback<T> callback, Throwable t) {
        Log.w("OkGo", method + " " + url + " failed", t);
        final Response<T> response = new Response<>(null);
        response.setException(t);
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }

    private static synchronized void deliver(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
