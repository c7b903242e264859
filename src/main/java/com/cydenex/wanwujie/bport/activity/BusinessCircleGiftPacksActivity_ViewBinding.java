/*
 * Wires the activity's @BindView fields and its onViewClicked handler. The constructor looks up
 * each required view under the given root and casts it to the field's type. For clickable views it
 * keeps a reference and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this once: it nulls the fields, detaches every listener and refuses a second call.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class BusinessCircleGiftPacksActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is what makes a second unbind
   * throw.
   */
  private BusinessCircleGiftPacksActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View layoutGiftClick;

  private View questionGiftClick;

  private View createGiftClick;

  private View createClick;

  private View joinClick;

  private View createGiftLayoutClick;

  private View checkClick;

  private View questionClick;

  private View commonQuestionClick;

  private View playAroundClick;

  /**
   * Uses the window's decor view as the root, so the ids are looked up in the whole activity
   * layout.
   */
  public BusinessCircleGiftPacksActivity_ViewBinding(BusinessCircleGiftPacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCircleGiftPacksActivity_ViewBinding(final BusinessCircleGiftPacksActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The message names both the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.layout_gift, "field 'layoutGift' and method 'onViewClicked'");
    target.layoutGift = Utils.castView(view, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
    layoutGiftClick = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, which blocks double taps across these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_gift, "field 'tvQuestionGift' and method 'onViewClicked'");
    target.tvQuestionGift = Utils.castView(view, R.id.tv_question_gift, "field 'tvQuestionGift'", TextView.class);
    questionGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_gift, "field 'tvCreateGift' and method 'onViewClicked'");
    target.tvCreateGift = Utils.castView(view, R.id.tv_create_gift, "field 'tvCreateGift'", TextView.class);
    createGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_create, "field 'imgCreate' and method 'onViewClicked'");
    target.imgCreate = Utils.castView(view, R.id.img_create, "field 'imgCreate'", ImageView.class);
    createClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_join, "field 'imgJoin' and method 'onViewClicked'");
    target.imgJoin = Utils.castView(view, R.id.img_join, "field 'imgJoin'", ImageView.class);
    joinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_create_gift, "field 'layout_create_gift' and method 'onViewClicked'");
    target.layout_create_gift = Utils.castView(view, R.id.layout_create_gift, "field 'layout_create_gift'", LinearLayout.class);
    createGiftLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_create = Utils.findRequiredViewAsType(source, R.id.layout_create, "field 'layout_create'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_check, "field 'layout_check' and method 'onViewClicked'");
    target.layout_check = Utils.castView(view, R.id.layout_check, "field 'layout_check'", ConstraintLayout.class);
    checkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_join = Utils.findRequiredViewAsType(source, R.id.layout_join, "field 'layout_join'", ConstraintLayout.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    // tv_question, tv_common_question and tv_play_around have no field and are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    questionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_question, "method 'onViewClicked'");
    commonQuestionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_around, "method 'onViewClicked'");
    playAroundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCircleGiftPacksActivity target = this.target;
    // The target is read into a local and nulled first, so a repeated unbind fails here instead of
    // touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field so the activity no longer holds its views after unbinding.
    target.layoutGift = null;
    target.tvQuestionGift = null;
    target.tvCreateGift = null;
    target.imgCreate = null;
    target.img_result = null;
    target.recyclerView = null;
    target.imgJoin = null;
    target.layout_create_gift = null;
    target.layout_create = null;
    target.layout_check = null;
    target.layout_join = null;
    target.tv_gift_num = null;

    // Removes each listener before dropping the view, because the listeners capture target and
    // would otherwise keep it reachable from the views.
    layoutGiftClick.setOnClickListener(null);
    layoutGiftClick = null;
    questionGiftClick.setOnClickListener(null);
    questionGiftClick = null;
    createGiftClick.setOnClickListener(null);
    createGiftClick = null;
    createClick.setOnClickListener(null);
    createClick = null;
    joinClick.setOnClickListener(null);
    joinClick = null;
    createGiftLayoutClick.setOnClickListener(null);
    createGiftLayoutClick = null;
    checkClick.setOnClickListener(null);
    checkClick = null;
    questionClick.setOnClickListener(null);
    questionClick = null;
    commonQuestionClick.setOnClickListener(null);
    commonQuestionClick = null;
    playAroundClick.setOnClickListener(null);
    playAroundClick = null;
  }
}
