// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): supplier of request headers (passed through only).
package com.yuanshenbin.network;

public interface IHeader {
}
