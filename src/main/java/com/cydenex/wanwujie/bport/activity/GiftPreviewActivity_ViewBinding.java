/*
 * Connects GiftPreviewActivity's three view fields to the views with matching ids and sends taps
 * on tv_btn to onViewClicked(); unbind() undoes all of this and may run only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class GiftPreviewActivity_ViewBinding implements Unbinder {
  private GiftPreviewActivity target;

  private View tvBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public GiftPreviewActivity_ViewBinding(GiftPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftPreviewActivity_ViewBinding(final GiftPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    // Taps arrive through a DebouncingOnClickListener, which ignores taps that follow too quickly
    // after one that is already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GiftPreviewActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvGiftName = null;
    target.recyclerView = null;
    target.tv_btn = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
