/*
 * Binds ShopEvaluationListActivity's two filter checkboxes for ButterKnife. The constructor finds
 * cbStar and cbDate under the given root view, stores them in the activity's fields and routes
 * their debounced clicks to onViewClicked. unbind clears those fields and listeners and can run
 * only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class ShopEvaluationListActivity_ViewBinding implements Unbinder {
  private ShopEvaluationListActivity target;

  private View cbStarView;

  private View cbDateView;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public ShopEvaluationListActivity_ViewBinding(ShopEvaluationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEvaluationListActivity_ViewBinding(final ShopEvaluationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.cbStar, "field 'cbStar' and method 'onViewClicked'");
    target.cbStar = Utils.castView(view, R.id.cbStar, "field 'cbStar'", CheckBox.class);
    cbStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbDate, "field 'cbDate' and method 'onViewClicked'");
    target.cbDate = Utils.castView(view, R.id.cbDate, "field 'cbDate'", CheckBox.class);
    cbDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEvaluationListActivity target = this.target;
    // A second unbind call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbStar = null;
    target.cbDate = null;

    cbStarView.setOnClickListener(null);
    cbStarView = null;
    cbDateView.setOnClickListener(null);
    cbDateView = null;
  }
}
