// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): the hooks and NoHttp settings given to NetworkManager;
// the app sends nothing through this library, so none of them is kept.
package com.yuanshenbin.network;

import com.yanzhenjie.nohttp.InitializationConfig;

public final class NetworkConfig {

    private NetworkConfig() {
    }

    public static final class Builder {

        public Builder fromJson(IFromJson fromJson) {
            return this;
        }

        public Builder printLog(IPrintLog printLog) {
            return this;
        }

        public Builder dialog(INetDialog dialog) {
            return this;
        }

        public Builder developMode(IDevelopMode developMode) {
            return this;
        }

        public Builder header(IHeader header) {
            return this;
        }

        public Builder networkLinstener(INetworkListener networkListener) {
            return this;
        }

        public Builder noHttpConfig(InitializationConfig noHttpConfig) {
            return this;
        }

        public Builder toastFailed(IToastFailed toastFailed) {
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig();
        }
    }
}
