/*
 * Shows the network-error view from base_network. A tap on the ll_network container calls the
 * retry listener held by NetworkState, which is supplied through the only constructor. The
 * showNetwork overloads are empty, so the message and icon on screen come from the layout alone.
 */
package com.wb.base.state;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.base.R;
import com.yuanshenbin.basic.state.NetworkState;
import com.yuanshenbin.basic.state.OnRetryListener;

/**网络错误时展示的视图
 */
public class DefaultNetworkState extends NetworkState {

    private LinearLayout ll_network;
    private TextView tv_message;

    @Override
    public int onCreateView() {
        return R.layout.base_network;
    }

    public DefaultNetworkState(OnRetryListener listener) {
        // The listener is kept by NetworkState; the click handler reads it from there.
        super(listener);
    }

    @Override
    public void onViewCreated(Context context, LinearLayout rootView) {
        super.onViewCreated(context, rootView);
        tv_message = rootView.findViewById(R.id.tv_message);
        ll_network = rootView.findViewById(R.id.ll_network);
        ll_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing instead of throwing.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    @Override
    public void showNetwork(String... messages) {

    }

    @Override
    public void showNetwork(int icon, String... messages) {

    }

    @Override
    public void showNetwork(int icon) {

    }
}
