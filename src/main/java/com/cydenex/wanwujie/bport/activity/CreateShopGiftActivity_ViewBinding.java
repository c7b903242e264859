/*
 * Injects the view fields of a CreateShopGiftActivity form and routes clicks to its onViewClicked:
 * gift name, shop, price, condition radio group, limit, frequency, start and end time, and
 * preview. The constructor looks up every view by id, assigns it to a package-visible field on the
 * activity, and attaches debouncing listeners to tv_frequency, tv_start_time, tv_end_time,
 * btn_preview and tv_to_shop. unbind nulls those fields, then detaches each listener. It must be
 * called after the activity no longer needs the fields, and only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.base.view.ClearAbleEditText;
import com.cydenex.wanwujie.bport.R;

public class CreateShopGiftActivity_ViewBinding implements Unbinder {
  private CreateShopGiftActivity target;

  /**
   * These five Views are held only so that unbind can remove their listeners; the activity fields
   * cover the views it reads.
   */
  private View tvFrequencyView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnPreviewView;

  private View tvToShopView;

  /**
   * Uses the activity window's decor view as the root, so this constructor works only once the
   * content view is set.
   */
  public CreateShopGiftActivity_ViewBinding(CreateShopGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with an exception naming the field or method if the id is
   * absent from source. The description strings exist for that error message.
   */
  public CreateShopGiftActivity_ViewBinding(final CreateShopGiftActivity target, View source) {
    this.target = target;

    View view;
    target.etGiftName = Utils.findRequiredViewAsType(source, R.id.et_gift_name, "field 'etGiftName'", EditText.class);
    target.layoutGiftName = Utils.findRequiredViewAsType(source, R.id.layout_gift_name, "field 'layoutGiftName'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etToShop = Utils.findRequiredViewAsType(source, R.id.et_to_shop, "field 'etToShop'", EditText.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'layoutSend'", RelativeLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearAbleEditText.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.layoutCondition = Utils.findRequiredViewAsType(source, R.id.layout_condition, "field 'layoutCondition'", LinearLayout.class);
    target.layoutTitle1 = Utils.findRequiredViewAsType(source, R.id.layout_title1, "field 'layoutTitle1'", LinearLayout.class);
    target.etLimit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'etLimit'", EditText.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.layoutLimit = Utils.findRequiredViewAsType(source, R.id.layout_limit, "field 'layoutLimit'", RelativeLayout.class);
    // Views that are both a field and a click target are found once as a plain View, then cast for
    // the field. The same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_frequency, "field 'tvFrequency' and method 'onViewClicked'");
    target.tvFrequency = Utils.castView(view, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    tvFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutFrequency = Utils.findRequiredViewAsType(source, R.id.layout_frequency, "field 'layoutFrequency'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvCounterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counter_price, "field 'tvCounterPrice'", TextView.class);
    // btn_preview is cast to AppCompatButton, so the layout must provide that class or a subclass;
    // otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", AppCompatButton.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_shop has a click listener but no field on the activity, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_to_shop, "method 'onViewClicked'");
    tvToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is nulled before the fields are cleared through
    // it.
    CreateShopGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later access to them from the
    // activity has to guard against that.
    target.etGiftName = null;
    target.layoutGiftName = null;
    target.layoutTitle = null;
    target.etToShop = null;
    target.tvShopNum = null;
    target.layoutSend = null;
    target.etPrice = null;
    target.layoutPrice = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.layoutCondition = null;
    target.layoutTitle1 = null;
    target.etLimit = null;
    target.tvLimitNum = null;
    target.layoutLimit = null;
    target.tvFrequency = null;
    target.layoutFrequency = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutTime = null;
    target.tvCounterPrice = null;
    target.btnPreview = null;

    // The listener Views are detached after the fields are cleared. Each one is non-null only
    // while the binding is live, which the target check above guarantees.
    tvFrequencyView.setOnClickListener(null);
    tvFrequencyView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    tvToShopView.setOnClickListener(null);
    tvToShopView = null;
  }
}
