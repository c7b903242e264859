/*
 * Adds shared screen behaviour on top of UiActivity: a reusable no-network dialog, keyboard
 * helpers, a dp-to-pixel conversion and a destroyed flag. On each ACTION_DOWN touch it asks
 * KeyBoardUtils whether the focused view's keyboard should close, and then dispatches the touch as
 * usual. onDestroy sets isDestroy and dismisses any dialog still held in mAlert.
 */
package function.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.qcdl.foundation.R;

import function.utils.system.KeyBoardUtils;

/**
 * 基础BaseActivity
 */
public abstract class BaseActivity<E extends ViewDataBinding> extends UiActivity<E> {

    private AlertDialog mAlert = null;
    private AlertDialog.Builder mBuilder;
    /**
     * Set only after super.onDestroy returns, so code running inside the superclass destroy chain
     * still sees false.
     */
    public boolean isDestroy;//当前Activity是否已经销毁了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void newInit() {
        super.newInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        if (mAlert != null) {
            // Dismissing here keeps a dialog from still being attached to a window that is going
            // away.
            mAlert.dismiss();
        }
    }

    protected void onNetworkDisConnected() {
        // Each call dismisses the earlier dialog before building a new one and replacing mAlert. It
        // cannot be cancelled by back or by touching outside it.
        if (mAlert != null) {
            mAlert.dismiss();
        }
        mBuilder = new AlertDialog.Builder(this);
        mAlert = mBuilder.setIcon(R.mipmap.ic_launcher).setCancelable(false) // 用户不可取消
                .setTitle("网络提醒").setMessage("网络连接失败,请检查网络")
                .setNegativeButton("取消", (dialog, which) -> Toast.makeText(mContext, "取消", Toast.LENGTH_SHORT).show())
                .setPositiveButton("确定", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS))).create();
        mAlert.show();
    }

    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 3dp gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param event 点击事件
     * 方法描述：判断是否要隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, so a drag or lift never closes the keyboard. The
        // event is still passed to super whether or not the keyboard was hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideSoftKeyBoard(v, event)) {
                KeyBoardUtils.hideSoftKeyBoard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(EditText edit) {
        if (edit != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(EditText edit) {
        if (edit == null) {
            return;
        }
        // The view is made focusable and given focus before showSoftInput, because the input
        // method attaches to the focused view.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

}
