/*
 * Wraps an Android PopupWindow configured through the nested builder, the only way to get an
 * instance. The builder writes straight into a private instance, and create() builds the
 * PopupWindow from those fields. Showing can dim the host activity's window. This object listens
 * for the popup's own dismissal, restores full opacity and then calls the caller's dismiss
 * listener.
 */
package com.wb.base.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by PopupWindowBuilder. With enableBackgroundDark(true) the host activity's
 * window is dimmed while the popup shows.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    /**
     * Window alpha while the popup shows with dimming on; 1 means fully opaque.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    /**
     * Null until build() runs, which isShowing guards against.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    /**
     * -1 means no soft input mode was given, so the PopupWindow keeps its default.
     */
    private int mSoftInputMode = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // Width and height default to WRAP_CONTENT, and focusable to true; focusability is fixed
        // here at construction.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        // A background is needed for outside touches to close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        if (mSoftInputMode != -1) {
            mPopupWindow.setSoftInputMode(mSoftInputMode);
        }
        // The popup reports its dismissal to this object, which undims the host before passing the
        // event on.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public void showAsDropDown(View anchor) {
        // Dims before showing; with dimming off, setHostAlpha returns without touching the window.
        setHostAlpha(mBackgroundDark ? DARK_ALPHA : 1f);
        mPopupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dissmiss() {
        // Does nothing when the popup is not showing, so a second call has no further effect.
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // PopupWindow calls this on every dismissal, including outside touches, so a dimmed host
        // is restored however the popup closes.
        setHostAlpha(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void setHostAlpha(float alpha) {
        // Only an Activity context has a window to dim; other contexts, or dimming off, leave the
        // host as it is.
        if (!mBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting alpha on the window attributes fades the whole activity window: 0.7 while the
        // popup is up and 1 after it closes.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        /**
         * Setters write this instance's fields directly, and create() returns the same instance,
         * so one builder serves one popup.
         */
        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mWindow.mOutsideTouchable = touchable;
            return this;
        }

        /**
         * The last call wins.
         */
        public PopupWindowBuilder setSoftInputMode(int mode) {
            mWindow.mSoftInputMode = mode;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // Size, focus, outside touch and soft input mode are read now, while dimming and the
            // dismiss listener are read later, when the popup shows and when it closes.
            return mWindow.build();
        }
    }
}
