/*
 * Fixes the order subclasses rely on: onCreate applies the no-title theme and restores the cancel
 * flag, onCreateView inflates the subclass layout and hands a fresh DialogViewHolder to
 * convertView, onViewCreated then calls initData, and onStart pushes the flag onto both the
 * fragment and its Dialog.
 */
package com.wb.base.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wb.base.R;

/**
 * A DialogFragment built from a layout: setUpLayoutId gives the layout, convertView finds and
 * wires its views, then initData fills them. setOutCancel(false) keeps the dialog open on back and
 * on outside touches.
 */
public abstract class BaseCustomDialog extends DialogFragment {
    private static final String KEY_OUT_CANCEL = "out_cancel";
    private boolean mOutCancel = true;

    protected abstract int setUpLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseCustomDialog dialog);

    protected void initData() {
    }

    /**
     * Returns this for chaining; the value only takes effect at the next onStart.
     */
    public BaseCustomDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogTheme);
        if (savedInstanceState != null) {
            // Without this a recreated fragment would reset to true and become cancelable again.
            mOutCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // convertView runs before the view is returned, so views are wired before initData fills
        // them.
        convertView(DialogViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // setCancelable covers back presses and setCanceledOnTouchOutside covers outside touches;
        // both are needed for the flag to hold.
        setCancelable(mOutCancel);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mOutCancel);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_OUT_CANCEL, mOutCancel);
    }
}
