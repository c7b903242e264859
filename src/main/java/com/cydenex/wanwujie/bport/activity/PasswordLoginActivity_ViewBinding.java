/*
 * Binds the password login activity's views and click handlers. The constructor looks up each view
 * by id in the given root, assigns it to the activity's fields, and sends every clickable view's
 * clicks to onViewClicked; unbind reverses this. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. Binding happens once, before the activity uses its fields, and unbind may run only
 * once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wb.base.view.ClearAbleEditText;
import com.cydenex.wanwujie.bport.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    /**
     * Binds against the window's decor view, so any view in the activity's layout can be found.
     */
    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type. The
        // fields are assigned directly from this class, so they cannot be private in the activity.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearAbleEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearAbleEditText.class);
        target.layout_pwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layout_pwd'", LinearLayout.class);
        View view;
        // The password icon is both a field and a click target, so one lookup serves the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.img_pwd, "field 'imgPwd' and method 'onViewClicked'");
        target.imgPwd = Utils.castView(view, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
        viewImgPwd = view;
        // DebouncingOnClickListener passes clicks to onViewClicked after its own debounce. All six
        // targets share that one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_user_agreement, "method 'onViewClicked'");
        viewTxtUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
        viewTxtPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_verify_login, "method 'onViewClicked'");
        viewTvVerifyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // A second call throws because target was already set to null. Clearing target first marks
        // the binding as released before the fields and listeners are cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.etPwd = null;
        target.layout_pwd = null;
        target.imgPwd = null;
        target.cbPrivacy = null;

        // Removing the listeners drops the anonymous classes that reach the activity through
        // target.
        viewImgPwd.setOnClickListener(null);
        viewImgPwd = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewTxtUserAgreement.setOnClickListener(null);
        viewTxtUserAgreement = null;
        viewTxtPrivacy.setOnClickListener(null);
        viewTxtPrivacy = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvVerifyLogin.setOnClickListener(null);
        viewTvVerifyLogin = null;
    }

    private View viewImgPwd;

    private View viewImgClose;

    private View viewTxtUserAgreement;

    private View viewTxtPrivacy;

    private View viewBtnLogin;

    private View viewTvVerifyLogin;


}
