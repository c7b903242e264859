// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): one request log entry (never shown here).
package com.yuanshenbin.developMode;

import java.util.Map;

public class LogModel {

    public LogModel(String url, String param, String result, long requestTime, String connectionQuality,
                    double kBitsPerSecond, Map<String, String> headers) {
    }
}
