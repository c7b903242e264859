/*
 * Connects AssociatedBrandActivity's annotated fields and click handler to views in its layout,
 * and undoes that in unbind. The constructor looks up each view by id from a root view and casts
 * it to the field's type. It routes the OK and cancel clicks to onViewClicked through
 * ButterKnife's debouncing listener. unbind nulls the activity's fields and detaches both
 * listeners, and it can run only once per instance.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class AssociatedBrandActivity_ViewBinding implements Unbinder {
  private AssociatedBrandActivity target;

  private View btnOkView;

  private View tvCancelView;

  public AssociatedBrandActivity_ViewBinding(AssociatedBrandActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedBrandActivity_ViewBinding(final AssociatedBrandActivity target, View source) {
    this.target = target;

    View view;
    target.etBrandCode = Utils.findRequiredViewAsType(source, R.id.et_brand_code, "field 'etBrandCode'", EditText.class);
    target.layoutBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layoutBrand'", LinearLayout.class);
    target.layout_store_type = Utils.findRequiredViewAsType(source, R.id.layout_store_type, "field 'layout_store_type'", LinearLayout.class);
    // btn_ok fills a field and takes a click listener, so it is found once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    // Kept only so unbind can remove the listener later.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbFranchiseStore = Utils.findRequiredViewAsType(source, R.id.rb_franchise_store, "field 'rbFranchiseStore'", RadioButton.class);
    target.rbDirectStore = Utils.findRequiredViewAsType(source, R.id.rb_direct_store, "field 'rbDirectStore'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssociatedBrandActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBrandCode = null;
    target.layoutBrand = null;
    target.layout_store_type = null;
    target.btnOk = null;
    target.rbFranchiseStore = null;
    target.rbDirectStore = null;
    target.rg = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
