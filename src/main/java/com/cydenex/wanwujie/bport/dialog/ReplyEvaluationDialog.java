/*
 * Input box pinned to the bottom of the screen for replying to an evaluation. The listener
 * receives the trimmed text on send and is also told about every dismiss. The window is full
 * width, opens the keyboard when shown and resizes to stay above it. Without a listener, sending
 * only clears the box and closes it.
 */
package com.cydenex.wanwujie.bport.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.cydenex.wanwujie.bport.R;

import function.utils.system.KeyBoardUtils;

/**
 * 回复评价：底部输入框 + 发送
 */
public class ReplyEvaluationDialog extends Dialog {

    private EditText mEtInput;
    private OnTextSendListener mOnTextSendListener;

    public ReplyEvaluationDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.bp_dialog_reply_evaluation);
        mEtInput = findViewById(R.id.et_reply_input);
        // The text goes out as typed (trimmed), empty included; the caller decides what is valid.
        // Sent text closes the box; with empty text it stays open for the caller's hint.
        findViewById(R.id.tv_reply_send).setOnClickListener(v -> {
            // For example, "  hi " is sent as "hi", while input of only spaces becomes "" and the
            // dialog stays open.
            String msg = mEtInput.getText().toString().trim();
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            if (!TextUtils.isEmpty(msg)) {
                mEtInput.setText("");
                dismiss();
            }
        });
        // This fires for every dismissal, whether by send, back or an outside touch, so the
        // listener's dismiss hook runs in each case.
        setOnDismissListener(dialog -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // STATE_VISIBLE opens the keyboard as the dialog appears, and ADJUST_RESIZE keeps the
            // input above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setHint(String hint) {
        mEtInput.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * Because dismiss itself is overridden, the keyboard is hidden on every path that closes the
     * dialog through dismiss().
     */
    @Override
    public void dismiss() {
        // 关闭前收起键盘
        KeyBoardUtils.hideSoftKeyBoard(getContext(), mEtInput.getWindowToken());
        super.dismiss();
    }

    /**
     * onTextSend may receive an empty string. dismiss runs after every close, including one that
     * follows a send.
     */
    public interface OnTextSendListener {

        void onTextSend(String msg);

        void dismiss();
    }
}
