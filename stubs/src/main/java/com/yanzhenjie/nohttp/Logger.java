// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): the debug-log switch (NoHttp sends nothing here, so it logs nothing).
package com.yanzhenjie.nohttp;

public final class Logger {

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
    }
}
