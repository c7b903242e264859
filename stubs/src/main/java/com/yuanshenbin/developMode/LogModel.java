// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): one request log entry.
package com.yuanshenbin.developMode;

import java.util.Map;

public class LogModel {
    private final String url;
    private final String param;
    private final String result;
    private final long requestTime;
    private final String connectionQuality;
    private final double kBitsPerSecond;
    private final Map<String, String> headers;

    public LogModel(String url, String param, String result, long requestTime, String connectionQuality,
                    double kBitsPerSecond, Map<String, String> headers) {
        this.url = url;
        this.param = param;
        this.result = result;
        this.requestTime = requestTime;
        this.connectionQuality = connectionQuality;
        this.kBitsPerSecond = kBitsPerSecond;
        this.headers = headers;
    }
}
