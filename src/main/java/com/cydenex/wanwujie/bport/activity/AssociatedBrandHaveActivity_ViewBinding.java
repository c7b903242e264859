/*
 * Binds the three display views of AssociatedBrandHaveActivity by id, starting from the window's
 * decor view when no root is given, and clears them in unbind. There are no click listeners, so
 * unbind only nulls fields, and a second call throws because target is already null.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.base.custom.RoundAngleImageView;
import com.cydenex.wanwujie.bport.R;

public class AssociatedBrandHaveActivity_ViewBinding implements Unbinder {
  private AssociatedBrandHaveActivity target;

  public AssociatedBrandHaveActivity_ViewBinding(AssociatedBrandHaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedBrandHaveActivity_ViewBinding(AssociatedBrandHaveActivity target, View source) {
    this.target = target;

    target.imgBrandLogo = Utils.findRequiredViewAsType(source, R.id.img_brand_logo, "field 'imgBrandLogo'", RoundAngleImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandDesc = Utils.findRequiredViewAsType(source, R.id.tv_brand_desc, "field 'tvBrandDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociatedBrandHaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBrandLogo = null;
    target.tvBrandName = null;
    target.tvBrandDesc = null;
  }
}
