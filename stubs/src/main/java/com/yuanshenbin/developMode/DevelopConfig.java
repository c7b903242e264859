// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): debug switch, display mode and preset APIs.
package com.yuanshenbin.developMode;

import android.content.Context;

import java.util.List;

public final class DevelopConfig {
    public enum Mode {
        WINDOW
    }

    private final Context context;
    private final boolean debug;
    private final Mode mode;
    private final List<SystemApiModel> systemApi;

    private DevelopConfig(Builder b) {
        context = b.context;
        debug = b.debug;
        mode = b.mode;
        systemApi = b.systemApi;
    }

    boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private final Context context;
        private boolean debug;
        private Mode mode = Mode.WINDOW;
        private List<SystemApiModel> systemApi;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder systemApi(List<SystemApiModel> systemApi) {
            this.systemApi = systemApi;
            return this;
        }

        public DevelopConfig build() {
            return new DevelopConfig(this);
        }
    }
}
