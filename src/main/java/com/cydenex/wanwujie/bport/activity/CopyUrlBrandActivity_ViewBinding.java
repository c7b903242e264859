/*
 * Connects img_close and tv_copy in a CopyUrlBrandActivity layout to its onViewClicked through
 * debouncing listeners. It keeps both views so that unbind can remove the listeners. The
 * single-argument constructor uses the activity window's decor view as the lookup root.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class CopyUrlBrandActivity_ViewBinding implements Unbinder {
  private CopyUrlBrandActivity target;

  private View imgCloseView;

  private View tvCopyView;

  public CopyUrlBrandActivity_ViewBinding(CopyUrlBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyUrlBrandActivity_ViewBinding(final CopyUrlBrandActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as used, so a repeated unbind throws. Removing the
    // listeners drops their captured reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
