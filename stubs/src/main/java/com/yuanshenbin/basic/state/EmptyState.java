// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): the empty state view; onViewCreated inflates
// onCreateView() into the state container.
package com.yuanshenbin.basic.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class EmptyState {
    public abstract int onCreateView();

    public void onViewCreated(Context context, LinearLayout rootView) {
        LayoutInflater.from(context).inflate(onCreateView(), rootView, true);
    }

    public abstract void showEmpty(int icon, String... messages);

    public abstract void showEmpty(int icon);

    public abstract void showEmpty(CharSequence... text);
}
