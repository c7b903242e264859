/*
 * Wires ComplaintActivity's seven view fields to the layout, sends clicks on the submit button to
 * onViewClicked, and undoes both on unbind. It keeps its own btnOkView reference so unbind can
 * remove the listener after the activity's btnOk field has been nulled.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View btnOkView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    target.etObject = Utils.findRequiredViewAsType(source, R.id.et_object, "field 'etObject'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The button is looked up once as a plain View, and that one reference serves both the field
    // cast and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    btnOkView = view;
    // Butter Knife's debouncing listener ignores a repeated click arriving before the first one
    // has been handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etObject = null;
    target.etName = null;
    target.etPhone = null;
    target.imageList = null;
    target.etContent = null;
    target.tv_num = null;
    target.btnOk = null;

    // Removes the listener so the button no longer calls into the released activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
