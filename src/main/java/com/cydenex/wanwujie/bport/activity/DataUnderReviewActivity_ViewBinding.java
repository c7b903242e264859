/*
 * Routes clicks on img_close in a DataUnderReviewActivity layout to its onViewClicked through a
 * debouncing listener. unbind removes the listener. The one-argument form binds against the
 * window's decor view.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class DataUnderReviewActivity_ViewBinding implements Unbinder {
  private DataUnderReviewActivity target;

  private View imgCloseView;

  public DataUnderReviewActivity_ViewBinding(DataUnderReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataUnderReviewActivity_ViewBinding(final DataUnderReviewActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    // target marks whether the binding is live, so a second unbind throws. Removing the listener
    // drops its captured activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
