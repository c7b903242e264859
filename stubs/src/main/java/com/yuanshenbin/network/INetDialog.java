// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): the loading dialog shown during a request.
package com.yuanshenbin.network;

import android.content.Context;

public interface INetDialog {
    void init(Context context);

    void show();

    void dismiss();

    boolean isShowing();

    void setCancelable(boolean cancelable);

    void setMessage(String... text);
}
