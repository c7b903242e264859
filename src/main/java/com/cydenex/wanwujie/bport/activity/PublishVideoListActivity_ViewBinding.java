/*
 * Connects PublishVideoListActivity to its layout. It finds the tv_sort view, stores it in the
 * activity's tvSort field and sends its clicks to onViewClicked through a
 * DebouncingOnClickListener; unbind later undoes both.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class PublishVideoListActivity_ViewBinding implements Unbinder {
  private PublishVideoListActivity target;

  private View view7f0906e8;

  public PublishVideoListActivity_ViewBinding(PublishVideoListActivity target) {
    // The window's decor view is used as the root to search, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoListActivity_ViewBinding(final PublishVideoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view7f0906e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoListActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;

    view7f0906e8.setOnClickListener(null);
    view7f0906e8 = null;
  }
}
