// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): network event listener (passed through only).
package com.yuanshenbin.network;

public interface INetworkListener {
}
