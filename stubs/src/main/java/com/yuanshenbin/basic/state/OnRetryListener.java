// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): retry tap on the network-error state.
package com.yuanshenbin.basic.state;

public interface OnRetryListener {
    void onRetry();
}
