/*
 * Implements the network library's loading-dialog hooks with a centred, undimmed Android Dialog
 * built from base_dialog_loading. init must run first, because it is the only place the dialog and
 * its views are created. init skips creation for a null context or a finishing Activity. After
 * that, show, dismiss, isShowing and setMessage do nothing or return false. setCancelable only
 * ever turns cancelling off. configRootListener lets callers react to taps on the loader's root
 * layout.
 */
package com.wb.base.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.base.R;
import com.yuanshenbin.network.INetDialog;

public class NetDialogImpl implements INetDialog {

    private Dialog mDialog;
    private LayoutInflater inflater;
    private TextView progress_msg;
    private WindowManager.LayoutParams lp;
    private LinearLayout ll_root_loading;

    @Override
    public void init(Context context) {
        // Any non-Activity context passes this check. Only a null context or an Activity already
        // finishing is refused.
        if (context != null && (!(context instanceof Activity)
                || !((Activity) context).isFinishing())) {
            mDialog = new Dialog(context, R.style.base_progress_dialog);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.base_dialog_loading, null);
            progress_msg = view.findViewById(R.id.progress_msg);
            ll_root_loading = view.findViewById(R.id.ll_root_loading);
            mDialog.setContentView(view);
            lp = mDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // A dim amount of 0 leaves the screen behind the loader at full brightness.
            lp.dimAmount = 0;

            mDialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void show() {
        if (mDialog != null && !isShowing()) {
            try {
                // Any exception from show is swallowed, leaving the dialog hidden with no report.
                mDialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void dismiss() {
        if (mDialog != null && isShowing()) {
            try {
                // cancel is used instead of dismiss, so a cancel listener on the dialog is also
                // notified before it closes.
                mDialog.cancel();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Passing true does nothing, so cancelling cannot be re-enabled through this method once
        // it is off.
        if (!cancelable && mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // With cancelling off, the search key can still close the loader. Other keys
                    // keep their default handling.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setMessage(String... text) {
        if (progress_msg != null) {
            // Only text[0] is shown, and concatenating "" turns a null argument into the text
            // "null".
            progress_msg.setText(text[0] + "");
            progress_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击监听
     */
    public void configRootListener(View.OnClickListener listener) {
        // Requires init to have built the layout; otherwise ll_root_loading is still null.
        ll_root_loading.setOnClickListener(listener);
    }
}
