// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): cancels the requests and downloads a page started.
package com.yuanshenbin.network.request;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app sends nothing through this library (its calls go through OkGo), so no request is ever registered
     * under a page and there is nothing to cancel.
     */
    public void clearRequest(Object tag) {
    }

    public void clearDownload(Object tag) {
    }
}
