// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): the loading state view; removeViews takes out what
// onViewCreated added.
package com.yuanshenbin.basic.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LoadingState {
    private View view;

    public abstract int onCreateView();

    public void onViewCreated(Context context, LinearLayout rootView) {
        view = LayoutInflater.from(context).inflate(onCreateView(), rootView, false);
        rootView.addView(view);
    }

    public void removeViews(LinearLayout rootView) {
        if (view != null) {
            rootView.removeView(view);
            view = null;
        }
    }
}
