/*
 * Connects two views in a CopyUrlActivity layout, img_close and tv_copy, to the activity's
 * onViewClicked through debouncing click listeners, and detaches them again in unbind. The
 * one-argument constructor binds against the activity window's decor view. The two-argument
 * constructor looks up each required view by id and keeps a reference so that unbind can remove
 * its listener. unbind may run only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class CopyUrlActivity_ViewBinding implements Unbinder {
  private CopyUrlActivity target;

  private View imgCloseView;

  private View tvCopyView;

  public CopyUrlActivity_ViewBinding(CopyUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyUrlActivity_ViewBinding(final CopyUrlActivity target, View source) {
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
    // target doubles as the bound flag, so a second unbind throws. Nulling the listeners releases
    // the anonymous listeners, which captured the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
