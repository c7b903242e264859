// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): shows a failed request.
package com.yuanshenbin.network;

public interface IToastFailed {
    void onFailed(Exception e);
}
