package function.widget;

import android.app.Activity;

import function.widget.load.LoadingDialog;

/**
 * 管理页面的加载中弹框（LoadingDialog），可在任意线程调用
 */
public class LoadingHandler {

    private final Activity mActivity;
    private LoadingDialog mDialog;

    public LoadingHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * A spinner without text; the back key closes it, an outside tap does not.
     */
    public void showLoading() {
        show(null, true, false);
    }

    /**
     * A spinner without text; cancelable decides whether the back key closes it.
     */
    public void showLoading(boolean cancelable) {
        show(null, cancelable, false);
    }

    /**
     * Shows msg under the spinner, or the default text "正在努力加载..." when msg is empty.
     * cancelable decides whether the back key and an outside tap close it.
     */
    public void showLoading(String msg, boolean cancelable) {
        show(msg, cancelable, true);
    }

    /**
     * Changes the text of a dialog already showing; does nothing otherwise.
     */
    public void updateLoading(final String msg) {
        run(() -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.setMessage(msg);
            }
        });
    }

    public void hideLoading() {
        run(() -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        });
    }

    /**
     * One dialog at a time: a dialog still showing is closed and replaced.
     */
    private void show(final String msg, final boolean cancelable, final boolean withText) {
        run(() -> {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // The two-argument LoadingDialog hides the label when given no message; the
            // three-argument one keeps it.
            mDialog = withText ? new LoadingDialog(mActivity, msg, cancelable) : new LoadingDialog(mActivity, null);
            mDialog.setCancelable(cancelable);
            if (withText) {
                mDialog.showLoading(msg);
            } else {
                mDialog.showLoading();
            }
        });
    }

    private void run(Runnable task) {
        if (mActivity != null) {
            mActivity.runOnUiThread(task);
        }
    }
}
