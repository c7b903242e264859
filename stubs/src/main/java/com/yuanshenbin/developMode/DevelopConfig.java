// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): debug switch, display mode and preset APIs
// (there is no develop-mode window here, so they are not kept).
package com.yuanshenbin.developMode;

import android.content.Context;

import java.util.List;

public final class DevelopConfig {
    public enum Mode {
        WINDOW
    }

    private DevelopConfig() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder systemApi(List<SystemApiModel> systemApi) {
            return this;
        }

        public DevelopConfig build() {
            return new DevelopConfig();
        }
    }
}
