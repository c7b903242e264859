// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): the develop-mode log; there is no window here
// to show it, so entries are not kept.
package com.yuanshenbin.developMode;

public final class DevelopMode {
    private static final DevelopMode INSTANCE = new DevelopMode();

    private DevelopMode() {
    }

    public static DevelopMode getInstance() {
        return INSTANCE;
    }

    public void InitializationConfig(DevelopConfig config) {
    }

    public void addLog(LogModel log) {
    }
}
