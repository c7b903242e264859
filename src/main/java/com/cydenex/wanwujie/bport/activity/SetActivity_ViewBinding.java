/*
 * Connects the settings screen's views to its activity. The constructor looks up the version label
 * and four clickable rows inside the given root view, and routes every row's clicks to the
 * activity's single onClick(View). unbind() removes those listeners and clears the references. The
 * four row views are kept in fields only so that unbind can reach them later.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View txtUserAgreementView;
  private View txtPrivacyPolicyView;
  private View tvCloseAccView;
  private View tvLogoutView;

  public SetActivity_ViewBinding(SetActivity target) {
    // With no explicit root, the search covers the activity window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // The description string appears in the exception that is thrown when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.txt_user_agreement, "method 'onClick'");
    txtUserAgreementView = view;
    // The debouncing listener drops rapid repeat clicks. The shared onClick must tell the four
    // rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_policy, "method 'onClick'");
    txtPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_acc, "method 'onClick'");
    tvCloseAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;

    txtUserAgreementView.setOnClickListener(null);
    txtUserAgreementView = null;
    txtPrivacyPolicyView.setOnClickListener(null);
    txtPrivacyPolicyView = null;
    tvCloseAccView.setOnClickListener(null);
    tvCloseAccView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
