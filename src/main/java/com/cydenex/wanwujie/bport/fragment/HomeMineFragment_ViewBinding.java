/*
 * Connects HomeMineFragment's view fields and click handler to the views of its inflated layout
 * for ButterKnife. The constructor looks up each required view in source and stores it in the
 * matching target field. For the six clickable ids it also attaches a debouncing listener that
 * forwards to target.onClick, and it keeps those views so unbind can later detach the listeners.
 * unbind may run only once, and afterwards the target's view fields are null.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  private View layoutInviteClickView;
  private View layoutSettingClickView;
  private View layoutInfoClickView;
  private View layoutVideoClickView;
  private View layoutFansClickView;
  private View layoutPriseClickView;

  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // the wrong type, so the layout and the fields must stay in step.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'img_avatar'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    View view;
    // layout_invite is both a field and a click target, so a single lookup serves both: the view
    // is cast for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layout_invite' and method 'onClick'");
    target.layout_invite = Utils.castView(view, R.id.layout_invite, "field 'layout_invite'", TextView.class);
    layoutInviteClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, filtering rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_num = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tv_video_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_prise_num = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tv_prise_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    layoutInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
    layoutVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    layoutFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_prise, "method 'onClick'");
    layoutPriseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.tv_nickname = null;
    target.tv_user_phone = null;
    target.layout_invite = null;
    target.tv_video_num = null;
    target.tv_fans_num = null;
    target.tv_prise_num = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // forwarding listeners.
    layoutInviteClickView.setOnClickListener(null);
    layoutInviteClickView = null;
    layoutSettingClickView.setOnClickListener(null);
    layoutSettingClickView = null;
    layoutInfoClickView.setOnClickListener(null);
    layoutInfoClickView = null;
    layoutVideoClickView.setOnClickListener(null);
    layoutVideoClickView = null;
    layoutFansClickView.setOnClickListener(null);
    layoutFansClickView = null;
    layoutPriseClickView.setOnClickListener(null);
    layoutPriseClickView = null;
  }
}
