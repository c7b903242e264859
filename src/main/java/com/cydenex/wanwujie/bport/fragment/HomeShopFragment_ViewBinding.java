/*
 * Connects the views of HomeShopFragment's layout to its fields and forwards taps on the logo to
 * the fragment's onClick; unbind reverses all of it. The constructor runs once per inflated view,
 * and unbind may be called only once per binding.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeShopFragment_ViewBinding implements Unbinder {
  private HomeShopFragment target;

  /**
   * Holds the logo view so unbind can remove the click listener it attached.
   */
  private View view7f0902ed;

  public HomeShopFragment_ViewBinding(final HomeShopFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong type, so the layout and the fields must stay in step.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.textBrandName = Utils.findRequiredViewAsType(source, R.id.text_brand_name, "field 'textBrandName'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.tv_collect_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'onClick'");
    target.img_logo = Utils.castView(view, R.id.img_logo, "field 'img_logo'", CircleImageView.class);
    view7f0902ed = view;
    // The debouncing listener ignores taps that arrive too quickly after one it has just passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.recyclerview_tools = Utils.findRequiredViewAsType(source, R.id.recyclerview_tools, "field 'recyclerview_tools'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeShopFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the fragment's network callbacks null-check views before using
    // them.
    target.ll_view = null;
    target.textBrandName = null;
    target.tv_star = null;
    target.tv_collect_num = null;
    target.img_logo = null;
    target.functionList = null;
    target.recyclerview_tools = null;

    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
  }
}
