/*
 * Caches findViewById results of one inflated view by id, so each id is found once per holder.
 */
package com.wb.base.view.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds the views of a BaseCustomDialog's layout, each looked up once.
 */
public class DialogViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private DialogViewHolder(View view) {
        mConvertView = view;
    }

    public static DialogViewHolder create(View view) {
        return new DialogViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null and is looked up again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
