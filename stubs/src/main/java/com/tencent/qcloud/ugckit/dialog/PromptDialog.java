// Stand-in for the UGCKit demo module's (com.tencent.qcloud.ugckit.dialog) PromptDialog: a title, a message and two
// buttons, built in code on an android.app.Dialog, with the builder's colour, size and background resources applied.
package com.tencent.qcloud.ugckit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

public class PromptDialog extends Dialog {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private PromptDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);
        if (!b.noTitle) {
            TextView title = new TextView(c);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setText(b.title);
            root.addView(title);
        }
        TextView message = new TextView(c);
        message.setGravity(Gravity.CENTER);
        message.setText(b.message);
        style(message, b.messageSize, b.messageColor, 0);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, b, b.positiveText, b.positiveListener, BUTTON_POSITIVE, b.positiveStyle);
        addButton(buttons, b, b.negativeText, b.negativeListener, BUTTON_NEGATIVE, b.negativeStyle);
        root.addView(buttons);
        setContentView(root);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.dimAmount >= 0) {
            getWindow().setDimAmount(b.dimAmount);
        }
    }

    private void addButton(LinearLayout parent, Builder b, String text, OnClickListener listener, int which, int[] style) {
        if (TextUtils.isEmpty(text)) return;
        Button button = new Button(b.context);
        button.setText(text);
        style(button, style[0], style[1], style[2]);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
            if (b.autoDismiss) dismiss();
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Sizes are dimen resources, colours colour resources, backgrounds colour or drawable resources; 0 keeps the default. */
    private static void style(TextView view, int sizeRes, int colorRes, int bgRes) {
        if (sizeRes != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(sizeRes));
        }
        if (colorRes != 0) {
            view.setTextColor(view.getResources().getColorStateList(colorRes, view.getContext().getTheme()));
        }
        if (bgRes != 0) {
            view.setBackgroundResource(bgRes);
        }
    }

    public static final class Builder {
        private final Context context;
        private boolean autoDismiss;
        private boolean noTitle;
        private String title;
        private float dimAmount = -1;
        private String message;
        private int messageColor;
        private int messageSize;
        private final int[] positiveStyle = new int[3];
        private final int[] negativeStyle = new int[3];
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private Builder(Context context) {
            this.context = context;
        }

        /** With auto dismiss a button closes the dialog after its listener has run. */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setNoTitle(boolean noTitle) {
            this.noTitle = noTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDimAmountAlpha(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message, @ColorRes int color, @DimenRes int size) {
            this.message = message;
            this.messageColor = color;
            this.messageSize = size;
            return this;
        }

        public Builder setPositiveBtnStyle(@DimenRes int textSize, @ColorRes int textColor, int background) {
            positiveStyle[0] = textSize;
            positiveStyle[1] = textColor;
            positiveStyle[2] = background;
            return this;
        }

        public Builder setNegativeBtnStyle(@DimenRes int textSize, @ColorRes int textColor, int background) {
            negativeStyle[0] = textSize;
            negativeStyle[1] = textColor;
            negativeStyle[2] = background;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public PromptDialog create() {
            return new PromptDialog(this);
        }
    }
}
