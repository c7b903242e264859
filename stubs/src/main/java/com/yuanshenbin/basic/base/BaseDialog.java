// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): dialog base. The constructor sets the layout, gravity,
// animation and width, then calls initConfig, which by default runs delayInitConfig: VH (built with its (Window)
// constructor from the type argument), initDatas, initEvents, initAdapter.
package com.yuanshenbin.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.yuanshenbin.basic.call.Callback;

public abstract class BaseDialog<VH extends BasicViewHolder, T> extends Dialog {
    protected VH mVH;
    protected Activity mActivity;
    protected Callback<T> callback;

    public BaseDialog(Context context) {
        super(context);
        mActivity = context instanceof Activity ? (Activity) context : null;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayoutId());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());
        if (getAnimations() != 0) {
            window.setWindowAnimations(getAnimations());
        }
        window.setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        initConfig();
    }

    protected abstract int initLayoutId();

    protected abstract void initDatas();

    protected abstract void initEvents();

    protected void initAdapter() {
    }

    /** Runs at the end of the constructor; an override that defers setup calls delayInitConfig itself. */
    protected void initConfig() {
        delayInitConfig();
    }

    protected void delayInitConfig() {
        mVH = BasicViewHolder.create(getClass(), BaseDialog.class, getWindow());
        initDatas();
        initEvents();
        initAdapter();
    }

    protected int getAnimations() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
