// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): the record of one finished request.
package com.yuanshenbin.network.model;

import java.util.Map;

public class RecordModel {
    private final String url;
    private final String param;
    private final String result;
    private final long requestTime;
    private final String connectionQuality;
    private final double kBitsPerSecond;
    private final Map<String, String> headers;

    public RecordModel(String url, String param, String result, long requestTime, String connectionQuality,
                       double kBitsPerSecond, Map<String, String> headers) {
        this.url = url;
        this.param = param;
        this.result = result;
        this.requestTime = requestTime;
        this.connectionQuality = connectionQuality;
        this.kBitsPerSecond = kBitsPerSecond;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }

    public String getResult() {
        return result;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getConnectionQuality() {
        return connectionQuality;
    }

    public double getKBitsPerSecond() {
        return kBitsPerSecond;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
