/*
 * Builds a themed Android Dialog from settings gathered by the nested Builder: the Builder only
 * stores values, and create() passes itself to the private constructor, which inflates one fixed
 * layout and applies each setting in turn. Most int settings are resource ids or flags where 0
 * means "not set", so the theme's or layout's own value stays in place. The title, message and
 * three buttons are views in that layout, and a button is shown only when it has text. The
 * DialogInterface methods, show and hide all forward to the wrapped Dialog.
 */
package com.wb.base.view.dialog;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.widget.LinearLayout.SHOW_DIVIDER_MIDDLE;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.base.R;

import function.utils.DeviceUtils;

public class PromptDialog implements DialogInterface {

    private Dialog mDialog;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private PromptDialog(final Builder builder) {
        // A themeStyle of 0, the Builder's default, falls back to BaseDialogTheme.
        mDialog = new Dialog(builder.context,
                builder.themeStyle == 0 ? R.style.BaseDialogTheme : builder.themeStyle);

        // The content view must be set before any of the findViewById calls below, or they would
        // find nothing.
        mDialog.setContentView(R.layout.dialog_prompt_layout_theme);
        // isCancelable defaults to false, so a dialog built without setCancelable(true) ignores
        // the back key.
        mDialog.setCancelable(builder.isCancelable);
        // Like isCancelable, this is false unless the Builder sets it, so outside touches do not
        // close the dialog by default.
        mDialog.setCanceledOnTouchOutside(builder.isCancelTouchOutSide);

        // Width is the builder's width when set, else the screen width minus DeviceUtils.dp2px(54).
        // For example, a 1080px-wide screen with dp2px returning 162 gives 1080 - 162 = 918px.
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // width
        attributes.width = builder.width > 0 ? builder.width : DeviceUtils.getScreenWidth(builder.context)
                - DeviceUtils.dp2px(builder.context, 54);
        // height
        if (builder.height > 0) {
            // Height is changed only for a positive value; otherwise the window keeps the height
            // from its theme and attributes.
            attributes.height = builder.height;
        }
        // AnimStyle
        if (builder.animStyle != 0) {
            // An animStyle of 0 keeps the theme's window animations.
            mDialog.getWindow().setWindowAnimations(builder.animStyle);
        }
        // dim amount alpha
        if (builder.dimAmountAlpha >= 0) {
            // dimAmountAlpha starts at -1, so only an explicit value from setDimAmountAlpha
            // reaches here; 0 is allowed and turns dimming off, while 1 dims fully.
            mDialog.getWindow().setDimAmount(builder.dimAmountAlpha);
        }
        // gravity
        if (builder.gravity != 0) {
            // Because 0 means "not set", Gravity.NO_GRAVITY (also 0) cannot be chosen; it becomes
            // CENTER instead.
            mDialog.getWindow().setGravity(builder.gravity);
        } else {
            mDialog.getWindow().setGravity(Gravity.CENTER);
        }

        // title
        LinearLayout titleLy = mDialog.findViewById(R.id.title_ly);
        // Hiding the title row does not skip the lines below, so the title text is still set on
        // the hidden view.
        titleLy.setVisibility(builder.isNoTitle ? View.GONE : View.VISIBLE);
        TextView titleTv = mDialog.findViewById(R.id.tv_prompt_title);
        titleTv.setText(builder.title);
        if (builder.titleTextColor != 0) {
            // titleTextColor is a color resource id, not an ARGB value; it is resolved through
            // getColorStateList, so a raw color int is looked up as an id.
            titleTv.setTextColor(builder.getContext()
                                        .getResources()
                                        .getColorStateList(builder.titleTextColor));
        }
        if (builder.titleTextSize != 0) {
            // titleTextSize is a dimen resource id; its pixel size is applied in COMPLEX_UNIT_PX
            // so it is not scaled a second time.
            titleTv.setTextSize(COMPLEX_UNIT_PX, builder.getContext()
                                                        .getResources()
                                                        .getDimensionPixelSize(builder.titleTextSize));
        }
        // message
        TextView messageTv = mDialog.findViewById(R.id.tv_prompt_message);
        messageTv.setText(builder.message);
        if (builder.messageTextColor != 0) {
            messageTv.setTextColor(builder.getContext()
                                          .getResources()
                                          .getColorStateList(builder.messageTextColor));
        }
        if (builder.messageTextSize != 0) {
            messageTv.setTextSize(COMPLEX_UNIT_PX, builder.getContext()
                                                          .getResources()
                                                          .getDimensionPixelSize(builder.messageTextSize));
        }

        // positive button
        Button positiveBtn = mDialog.findViewById(R.id.btn_positive);
        // A null or empty text leaves the button as the layout declares it, and none of its style
        // settings below are applied.
        if (!TextUtils.isEmpty(builder.positiveBtnText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(builder.positiveBtnText);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read from the Builder when the click happens, so a
                    // listener set on the same Builder after create() is the one called.
                    if (builder.mPositiveBtnListener != null) {
                        // The wrapped Dialog, not this PromptDialog, is passed as the
                        // DialogInterface argument.
                        builder.mPositiveBtnListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // isAutoDismiss is read at click time and defaults to false, so without
                    // setAutoDismiss(true) a click runs the listener but leaves the dialog open;
                    // when true, the listener runs first, then dismiss.
                    if (builder.isAutoDismiss) {
                        mDialog.dismiss();
                    }
                }
            });
            // The size, color and background style fields are all resource ids, each applied only
            // when non-zero.
            if (builder.positiveTextSize != 0) {
                positiveBtn.setTextSize(COMPLEX_UNIT_PX, builder.getContext()
                                                                 .getResources()
                                                                 .getDimensionPixelSize(builder.positiveTextSize));
            }
            if (builder.positiveTextColor != 0) {
                positiveBtn.setTextColor(builder.getContext()
                                                .getResources()
                                                .getColorStateList(builder.positiveTextColor));
            }
            if (builder.positiveBackground != 0) {
                positiveBtn.setBackgroundResource(builder.positiveBackground);
            }
        }
        // neutral button
        Button neutralBtn = mDialog.findViewById(R.id.btn_neutral);
        // Same rules as the positive button: shown only with non-empty text, and it reports
        // BUTTON_NEUTRAL.
        if (!TextUtils.isEmpty(builder.neutralBtnText)) {
            neutralBtn.setVisibility(View.VISIBLE);
            neutralBtn.setText(builder.neutralBtnText);
            neutralBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mNeutralBtnListener != null) {
                        builder.mNeutralBtnListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    if (builder.isAutoDismiss) {
                        mDialog.dismiss();
                    }
                }
            });
            if (builder.neutralTextSize != 0) {
                neutralBtn.setTextSize(COMPLEX_UNIT_PX, builder.getContext()
                                                                .getResources()
                                                                .getDimensionPixelSize(builder.neutralTextSize));
            }
            if (builder.neutralTextColor != 0) {
                neutralBtn.setTextColor(builder.getContext()
                                                .getResources()
                                                .getColorStateList(builder.neutralTextColor));
            }
            if (builder.neutralBackground != 0) {
                neutralBtn.setBackgroundResource(builder.neutralBackground);
            }
        }
        // negative button
        Button negativeBtn = mDialog.findViewById(R.id.btn_negative);
        // Same rules as the positive button: shown only with non-empty text, and it reports
        // BUTTON_NEGATIVE.
        if (!TextUtils.isEmpty(builder.negativeBtnText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(builder.negativeBtnText);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mNegativeBtnListener != null) {
                        builder.mNegativeBtnListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (builder.isAutoDismiss) {
                        mDialog.dismiss();
                    }
                }
            });
            if (builder.negativeTextSize != 0) {
                negativeBtn.setTextSize(COMPLEX_UNIT_PX, builder.getContext()
                                                                 .getResources()
                                                                 .getDimensionPixelSize(builder.negativeTextSize));
            }
            if (builder.negativeTextColor != 0) {
                negativeBtn.setTextColor(builder.getContext()
                                                .getResources()
                                                .getColorStateList(builder.negativeTextColor));
            }
            if (builder.negativeBackground != 0) {
                negativeBtn.setBackgroundResource(builder.negativeBackground);
            }
        }

        // cancel, dismiss and show listeners
        if (builder.mOnCancelListener != null) {
            // Each listener is set only when given, so a null value from the Builder never clears
            // a listener already on the dialog.
            mDialog.setOnCancelListener(builder.mOnCancelListener);
        }
        if (builder.mOnDismissListener != null) {
            mDialog.setOnDismissListener(builder.mOnDismissListener);
        }
        if (builder.mOnShowListener != null) {
            mDialog.setOnShowListener(builder.mOnShowListener);
        }

        LinearLayout actionBtnContainer = mDialog.findViewById(R.id.ly_action_btn_container);
        // orientation defaults to 0, which is LinearLayout.HORIZONTAL, so the buttons sit side by
        // side unless VERTICAL is passed.
        actionBtnContainer.setOrientation(builder.orientation);
        if (builder.separatorDrawable != 0) {
            // separatorDrawable is a drawable resource id, resolved through the context's
            // Resources.
            actionBtnContainer.setDividerDrawable(builder.getContext()
                                                         .getResources()
                                                         .getDrawable(builder.separatorDrawable));
            // SHOW_DIVIDER_MIDDLE draws the separator only between the visible buttons, never
            // before the first or after the last.
            actionBtnContainer.setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
    }

    /**
     * Gives direct access to the wrapped Dialog, for calls this class does not forward.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    public void cancel() {
        // Dialog.cancel calls the cancel listener and then dismisses, so the dismiss listener runs
        // as well.
        getDialog().cancel();
    }

    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    public void show() {
        // The same wrapped Dialog is reused, so show can be called again after hide or dismiss.
        getDialog().show();
    }

    public void hide() {
        // hide only makes the window invisible; unlike dismiss, it does not call the dismiss
        // listener.
        getDialog().hide();
    }

    /**
     * A mutable collector of settings whose setters return this for chaining. The built dialog's
     * click handlers keep a reference to it, so later changes to its button listeners or to
     * isAutoDismiss reach dialogs already created.
     */
    public static final class Builder {
        private final Context context;

        private int themeStyle;
        private int animStyle;
        private int width;
        private int height;
        private int gravity;
        /**
         * -1 marks "not set", since 0 is a valid dim amount.
         */
        private float dimAmountAlpha = -1;

        private CharSequence title;
        /**
         * Color resource id, 0 for the layout's color.
         */
        private int titleTextColor;
        /**
         * Dimen resource id, 0 for the layout's size.
         */
        private int titleTextSize;

        private CharSequence message;
        private int messageTextColor;
        private int messageTextSize;

        private CharSequence positiveBtnText;
        private int positiveTextColor;
        private int positiveTextSize;
        private int positiveBackground;

        private CharSequence negativeBtnText;
        private int negativeTextColor;
        private int negativeTextSize;
        private int negativeBackground;

        private CharSequence neutralBtnText;
        private int neutralTextColor;
        private int neutralTextSize;
        private int neutralBackground;

        private DialogInterface.OnClickListener mPositiveBtnListener;
        private DialogInterface.OnClickListener mNegativeBtnListener;
        private DialogInterface.OnClickListener mNeutralBtnListener;

        /**
         * A LinearLayout orientation constant passed straight to setOrientation.
         */
        private int orientation;
        /**
         * Drawable resource id for the line between buttons, 0 for none.
         */
        private int separatorDrawable;

        private boolean isNoTitle;
        private boolean isCancelable;
        private boolean isCancelTouchOutSide;
        /**
         * Read on each button click, not when the dialog is built.
         */
        private boolean isAutoDismiss;

        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private DialogInterface.OnShowListener mOnShowListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTheme(int themeStyle) {
            this.themeStyle = themeStyle;
            return this;
        }

        public Builder setWindowAnimations(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * Values from 0 to 1 set the dim behind the window; a negative value leaves the theme's
         * dim.
         */
        public Builder setDimAmountAlpha(float alpha) {
            this.dimAmountAlpha = alpha;
            return this;
        }

        /**
         * A value of 0 or less keeps the default of screen width minus 54dp.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * titleTextColor must be a color resource id, as must the color argument of every overload
         * below.
         */
        public Builder setTitle(CharSequence title, int titleTextColor) {
            this.title = title;
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * textSize is a dimen resource id, not a pixel or sp value.
         */
        public Builder setTitle(CharSequence title, int titleTextColor, int textSize) {
            this.title = title;
            this.titleTextColor = titleTextColor;
            this.titleTextSize = textSize;
            return this;
        }

        public Builder setTitle(int resId) {
            // getText keeps any styling spans in the string resource.
            this.title = getContext().getText(resId);
            return this;
        }

        public Builder setTitle(int resId, int titleTextColor) {
            this.title = getContext().getText(resId);
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTitle(int resId, int titleTextColor, int textSize) {
            // getString returns plain text, so styling in the resource is dropped here, unlike the
            // two shorter resource overloads.
            this.title = getContext().getString(resId);
            this.titleTextColor = titleTextColor;
            this.titleTextSize = textSize;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(CharSequence message, int messageTextColor) {
            this.message = message;
            this.messageTextColor = messageTextColor;
            return this;
        }

        public Builder setMessage(CharSequence message, int messageTextColor, int textSize) {
            this.message = message;
            this.messageTextColor = messageTextColor;
            this.messageTextSize = textSize;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = getContext().getText(resId);
            return this;
        }

        public Builder setMessage(int resId, int messageTextColor, int textSize) {
            // Reads the resource through Resources.getText, which gives the same styled text as
            // Context.getText.
            this.message = context.getResources().getText(resId);
            this.messageTextColor = messageTextColor;
            this.messageTextSize = textSize;
            return this;
        }

        public Builder setPositiveButton(CharSequence text,
                DialogInterface.OnClickListener listener) {
            // A null or empty text keeps the button hidden, even when a listener is given.
            this.positiveBtnText = text;
            this.mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            // The text is loaded now, from the Builder's context.
            this.positiveBtnText = getContext().getText(resId);
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * All three are resource ids (dimen, color, drawable), each applied only when non-zero and
         * only if the button has text.
         */
        public Builder setPositiveBtnStyle(int textSize, int textColor, int background) {
            this.positiveTextSize = textSize;
            this.positiveTextColor = textColor;
            this.positiveBackground = background;
            return this;
        }

        public Builder setNegativeButton(CharSequence text,
                DialogInterface.OnClickListener listener) {
            this.negativeBtnText = text;
            this.mNegativeBtnListener = listener;
            return this;
        }

        /**
         * Same argument order and rules as setPositiveBtnStyle.
         */
        public Builder setNegativeBtnStyle(int textSize, int textColor, int background) {
            this.negativeTextSize = textSize;
            this.negativeTextColor = textColor;
            this.negativeBackground = background;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            this.negativeBtnText = getContext().getText(resId);
            this.mNegativeBtnListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralBtnText = text;
            this.mNeutralBtnListener = listener;
            return this;
        }

        public Builder setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
            this.neutralBtnText = getContext().getText(resId);
            this.mNeutralBtnListener = listener;
            return this;
        }

        /**
         * Same argument order and rules as setPositiveBtnStyle.
         */
        public Builder setNeutralBtnStyle(int textSize, int textColor, int background) {
            this.neutralTextSize = textSize;
            this.neutralTextColor = textColor;
            this.neutralBackground = background;
            return this;
        }

        /**
         * Pass LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
         */
        public Builder setArrangeOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Shown only between buttons in the action container.
         */
        public Builder setSeparatorDrawable(int separatorDrawable) {
            this.separatorDrawable = separatorDrawable;
            return this;
        }

        /**
         * Replaces any cancel listener set on this Builder before; it is applied only if non-null.
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.mOnShowListener = onShowListener;
            return this;
        }

        /**
         * Without this, button clicks never close the dialog on their own.
         */
        public Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        /**
         * Hides the whole title row, not just the text.
         */
        public Builder setNoTitle(boolean isNoTitle) {
            this.isNoTitle = isNoTitle;
            return this;
        }

        /**
         * Defaults to false, so a dialog built without this call ignores the back key.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * Defaults to false, like setCancelable.
         */
        public Builder setCanceledOnTouchOutside(boolean isCancelTouchOutSide) {
            this.isCancelTouchOutSide = isCancelTouchOutSide;
            return this;
        }

        public PromptDialog create() {
            // Each call builds a new, separate Dialog from the Builder's current values.
            return new PromptDialog(this);
        }

        public PromptDialog show() {
            // Returns the wrapper so the caller can later dismiss or cancel the shown dialog.
            PromptDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
