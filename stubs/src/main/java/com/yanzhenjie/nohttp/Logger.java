// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): the debug-log switch.
package com.yanzhenjie.nohttp;

public final class Logger {
    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
