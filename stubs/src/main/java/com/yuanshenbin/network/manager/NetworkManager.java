// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): holds the network configuration.
package com.yuanshenbin.network.manager;

import com.yuanshenbin.network.NetworkConfig;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private NetworkConfig config;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void InitializationConfig(NetworkConfig config) {
        this.config = config;
    }
}
