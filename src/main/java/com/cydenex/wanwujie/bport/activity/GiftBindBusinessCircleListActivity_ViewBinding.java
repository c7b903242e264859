/*
 * Binds the gift activity's name label and list to their views by id, and clears them again on
 * unbind.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class GiftBindBusinessCircleListActivity_ViewBinding implements Unbinder {
    private GiftBindBusinessCircleListActivity target;

    public GiftBindBusinessCircleListActivity_ViewBinding(GiftBindBusinessCircleListActivity target) {
        // When no root is given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GiftBindBusinessCircleListActivity_ViewBinding(GiftBindBusinessCircleListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or of the wrong
        // type.
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        GiftBindBusinessCircleListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvGiftName = null;
        target.recyclerView = null;
    }
}
