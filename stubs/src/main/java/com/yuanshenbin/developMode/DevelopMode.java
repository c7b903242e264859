// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): keeps the request log of a debug build.
package com.yuanshenbin.developMode;

import java.util.ArrayList;
import java.util.List;

public final class DevelopMode {
    private static final DevelopMode INSTANCE = new DevelopMode();
    private final List<LogModel> logs = new ArrayList<>();
    private DevelopConfig config;

    private DevelopMode() {
    }

    public static DevelopMode getInstance() {
        return INSTANCE;
    }

    public void InitializationConfig(DevelopConfig config) {
        this.config = config;
    }

    /** Logs are kept only once a debug config is set. */
    public synchronized void addLog(LogModel log) {
        if (config != null && config.isDebug()) {
            logs.add(log);
        }
    }
}
