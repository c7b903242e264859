/*
 * Connects StoreWorkTimeActivity to its layout. It looks up the add, confirm and cancel views
 * under the given root, stores the first two in the activity's fields, and routes clicks on all
 * three to onViewClicked through DebouncingOnClickListener. The single-argument constructor uses
 * the window's decor view as that root. unbind undoes the wiring by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class StoreWorkTimeActivity_ViewBinding implements Unbinder {
    private StoreWorkTimeActivity target;
    private View view7f0906f6;
    private View view7f090112;
    private View view7f09066f;

    public StoreWorkTimeActivity_ViewBinding(StoreWorkTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreWorkTimeActivity_ViewBinding(final StoreWorkTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, naming the field and method in its message,
        // so a layout without tv_time_add stops binding here.
        view = Utils.findRequiredView(source, R.id.tv_time_add, "field 'tv_time_add' and method 'onViewClicked'");
        target.tv_time_add = Utils.castView(view, R.id.tv_time_add, "field 'tv_time_add'", TextView.class);
        view7f0906f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel is only clicked and never stored in an activity field, so only its view and
        // listener are kept.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f09066f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreWorkTimeActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time_add = null;
        target.btnOk = null;

        // Listeners are removed so the views no longer reach the activity after unbind.
        view7f0906f6.setOnClickListener(null);
        view7f0906f6 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f09066f.setOnClickListener(null);
        view7f09066f = null;
    }
}
