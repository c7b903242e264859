/*
 * Binds PersonalInfoActivity's nickname text and avatar image to its fields and sends taps on the
 * avatar and on the nickname-editing row to the activity's single onClick. The two clicked views
 * are kept in fields so unbind can remove their listeners afterwards. Build it with the activity
 * once its layout is set, then call unbind exactly once, because a second call throws.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.cydenex.wanwujie.bport.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View ivUserHeadView;

  private View layoutNicknameView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The window's decor view is the search root, so the content view must already be inflated or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    ivUserHeadView = view;
    // Both listeners call the same onClick, so the activity has to tell the avatar and the
    // nickname row apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onClick'");
    layoutNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A null target means unbind already ran, and running it again would dereference the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivUserHead = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    layoutNicknameView.setOnClickListener(null);
    layoutNicknameView = null;
  }
}
