// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): the network-error state view with its retry listener.
package com.yuanshenbin.basic.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class NetworkState {
    protected OnRetryListener listener;

    public NetworkState(OnRetryListener listener) {
        this.listener = listener;
    }

    public abstract int onCreateView();

    public void onViewCreated(Context context, LinearLayout rootView) {
        LayoutInflater.from(context).inflate(onCreateView(), rootView, true);
    }

    public abstract void showNetwork(String... messages);

    public abstract void showNetwork(int icon, String... messages);

    public abstract void showNetwork(int icon);
}
