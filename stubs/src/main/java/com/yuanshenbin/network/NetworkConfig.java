// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): the hooks and NoHttp settings given to NetworkManager.
package com.yuanshenbin.network;

import com.yanzhenjie.nohttp.InitializationConfig;

public final class NetworkConfig {
    private final IFromJson fromJson;
    private final IPrintLog printLog;
    private final INetDialog dialog;
    private final IDevelopMode developMode;
    private final IHeader header;
    private final INetworkListener networkListener;
    private final InitializationConfig noHttpConfig;
    private final IToastFailed toastFailed;

    private NetworkConfig(Builder b) {
        fromJson = b.fromJson;
        printLog = b.printLog;
        dialog = b.dialog;
        developMode = b.developMode;
        header = b.header;
        networkListener = b.networkListener;
        noHttpConfig = b.noHttpConfig;
        toastFailed = b.toastFailed;
    }

    public static final class Builder {
        private IFromJson fromJson;
        private IPrintLog printLog;
        private INetDialog dialog;
        private IDevelopMode developMode;
        private IHeader header;
        private INetworkListener networkListener;
        private InitializationConfig noHttpConfig;
        private IToastFailed toastFailed;

        public Builder fromJson(IFromJson fromJson) {
            this.fromJson = fromJson;
            return this;
        }

        public Builder printLog(IPrintLog printLog) {
            this.printLog = printLog;
            return this;
        }

        public Builder dialog(INetDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder developMode(IDevelopMode developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder header(IHeader header) {
            this.header = header;
            return this;
        }

        public Builder networkLinstener(INetworkListener networkListener) {
            this.networkListener = networkListener;
            return this;
        }

        public Builder noHttpConfig(InitializationConfig noHttpConfig) {
            this.noHttpConfig = noHttpConfig;
            return this;
        }

        public Builder toastFailed(IToastFailed toastFailed) {
            this.toastFailed = toastFailed;
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
