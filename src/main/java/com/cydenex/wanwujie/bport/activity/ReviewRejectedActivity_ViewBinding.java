/*
 * Binds ReviewRejectedActivity to its layout. tv_remake is found and cast into the activity's
 * field, and img_close and tv_copy both get a DebouncingOnClickListener that calls the same
 * onViewClicked, which tells them apart by view id. The two clickable views are kept in fields so
 * that unbind can detach their listeners.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class ReviewRejectedActivity_ViewBinding implements Unbinder {
  private ReviewRejectedActivity target;

  private View view7f0902e3;

  private View view7f090684;

  public ReviewRejectedActivity_ViewBinding(ReviewRejectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewRejectedActivity_ViewBinding(final ReviewRejectedActivity target, View source) {
    this.target = target;

    View view;
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, so both buttons must exist
    // in activity_review_rejected.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view7f090684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewRejectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind fail at the check above.
    this.target = null;

    target.tv_remake = null;

    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f090684.setOnClickListener(null);
    view7f090684 = null;
  }
}
