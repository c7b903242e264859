// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): takes the network configuration (nothing sends through it).
package com.yuanshenbin.network.manager;

import com.yuanshenbin.network.NetworkConfig;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void InitializationConfig(NetworkConfig config) {
    }
}
