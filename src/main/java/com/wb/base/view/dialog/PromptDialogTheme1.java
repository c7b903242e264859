/*
 * Builds a themed prompt dialog from a reusable Builder. The caller records text, styling, buttons
 * and listeners on the Builder, then create() hands it to the private constructor, which inflates
 * a fixed layout and copies each setting onto the Dialog and its views in one pass. A zero
 * resource id or size in the Builder means the layout or theme default is kept. The button click
 * handlers keep a reference to the Builder and read its button listeners and auto-dismiss flag
 * when clicked, not when built. After construction the wrapper only forwards cancel, dismiss, show
 * and hide to the inner Dialog.
 */
package com.wb.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.wb.base.R;

import function.utils.DeviceUtils;

/**
 * Wraps one Dialog and implements DialogInterface by forwarding to it, but button callbacks
 * receive the inner Dialog, not this wrapper, as their DialogInterface argument.
 */
public class PromptDialogTheme1 implements DialogInterface {

    /**
     * Assigned once in the constructor and never replaced, so every forwarding method acts on the
     * same Dialog.
     */
    private Dialog mDialog;

    /**
     * Shorthand for new Builder(context); the Builder is the only way to reach the private
     * constructor.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Private so that every instance comes from Builder.create(), which passes the fully
     * configured Builder whose fields are read directly here.
     */
    private PromptDialogTheme1(final Builder builder) {
        // A themeStyle of 0 means no theme was chosen, so the library's BaseDialogTheme is used
        // instead.
        mDialog = new Dialog(builder.context,
                builder.themeStyle == 0 ? R.style.BaseDialogTheme : builder.themeStyle);
        // The content view must be set before any findViewById below, otherwise those lookups
        // cannot find the title, message and button views.
        mDialog.setContentView(R.layout.dialog_prompt_layout_theme1);
        // Both flags default to false, so a dialog built without setCancelable or
        // setCanceledOnTouchOutside ignores the back key and outside touches;
        // setCanceledOnTouchOutside(true) also makes the Dialog cancelable on its own.
        mDialog.setCancelable(builder.isCancelable);
        mDialog.setCanceledOnTouchOutside(builder.isCancelTouchOutSide);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is the builder's width when set, else the screen width less 54dp. For example,
        // 1080px at density 3 gives 1080 - 162 = 918px.
        layoutParams.width = builder.width > 0 ? builder.width : DeviceUtils.getScreenWidth(builder.context) - DeviceUtils.dp2px(builder.context, 54);
        // Height is left at the layout default unless a positive pixel value was given; zero or
        // negative is treated as unset.
        if (builder.height > 0)
            layoutParams.height = builder.height;
        // Zero keeps the animation defined by the dialog theme.
        if (builder.animStyle != 0) {
            dialogWindow.setWindowAnimations(builder.animStyle);
        }
        // The sentinel -1 keeps the theme's dim; any value from 0 upward is applied, so
        // setDimAmountAlpha(0f) removes dimming entirely.
        if (builder.dimAmountAlpha >= 0.0f)
            dialogWindow.setDimAmount(builder.dimAmountAlpha);
        // Zero, which is also Gravity.NO_GRAVITY, is treated as unset and replaced by CENTER, so
        // no-gravity itself cannot be requested.
        if (builder.gravity != 0) {
            dialogWindow.setGravity(builder.gravity);
        } else {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        LinearLayout title_ly = mDialog.findViewById(R.id.title_ly);
        // Hiding removes the whole title row, while the title text below is still assigned and
        // simply not shown.
        title_ly.setVisibility(builder.isNoTitle ? View.GONE : View.VISIBLE);
        TextView titleText = mDialog.findViewById(R.id.tv_prompt_title);
        // When no title was set this receives null, which a TextView shows as empty text.
        titleText.setText(builder.title);
        if (builder.titleTextColor != 0) {
            // Colors are resolved as a ColorStateList, so a selector resource works as well as a
            // plain color; 0 keeps the layout color.
            titleText.setTextColor(builder.getContext().getResources().getColorStateList(builder.titleTextColor));
        }
        if (builder.titleTextSize != 0) {
            // The dimension resource is resolved to pixels and applied in COMPLEX_UNIT_PX so it is
            // not scaled a second time; for example 16sp at a scaled density of 3 gives 48px,
            // applied as exactly 48px.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.titleTextSize));
        }
        TextView messageText = mDialog.findViewById(R.id.tv_prompt_message);
        messageText.setText(builder.message);
        if (builder.messageTextColor != 0) {
            messageText.setTextColor(builder.getContext().getResources().getColorStateList(builder.messageTextColor));
        }
        if (builder.messageTextSize != 0) {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.messageTextSize));
        }
        Button positiveBtnText = mDialog.findViewById(R.id.btn_positive);
        // A button becomes visible only when its text is non-empty; null or empty text leaves it
        // in its layout visibility and any listener given with it is never attached.
        if (!TextUtils.isEmpty(builder.positiveBtnText)) {
            positiveBtnText.setVisibility(View.VISIBLE);
            positiveBtnText.setText(builder.positiveBtnText);
            positiveBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button with text but a null listener still responds to clicks, and only
                    // the auto-dismiss step below takes effect.
                    if (builder.mPositiveBtnListener != null) {
                        builder.mPositiveBtnListener.onClick(mDialog, BUTTON_POSITIVE);
                    }
                    // isAutoDismiss defaults to false, so unless setAutoDismiss(true) was called a
                    // click leaves the dialog open and the listener must dismiss it itself.
                    if (builder.isAutoDismiss)
                        mDialog.dismiss();
                }
            });
            // Size, color and background overrides run only inside this branch, so styling a
            // button that has no text has no effect.
            if (builder.positiveTextSize != 0)
                positiveBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        builder.getContext().getResources().getDimensionPixelSize(builder.positiveTextSize));
            if (builder.positiveTextColor != 0)
                positiveBtnText.setTextColor(builder.getContext().getResources().getColorStateList(builder.positiveTextColor));
            if (builder.positiveBackground != 0) {
                positiveBtnText.setBackgroundResource(builder.positiveBackground);
            }
        }

        // Same pattern as the positive button, reporting BUTTON_NEUTRAL to its listener.
        Button neutralBtnText = mDialog.findViewById(R.id.btn_neutral);
        if (!TextUtils.isEmpty(builder.neutralBtnText)) {
            neutralBtnText.setVisibility(View.VISIBLE);
            neutralBtnText.setText(builder.neutralBtnText);
            neutralBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mNeutralBtnListener != null) {
                        builder.mNeutralBtnListener.onClick(mDialog, BUTTON_NEUTRAL);
                    }
                    if (builder.isAutoDismiss)
                        mDialog.dismiss();
                }
            });
            if (builder.neutralTextSize != 0)
                neutralBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        builder.getContext().getResources().getDimensionPixelSize(builder.neutralTextSize));
            if (builder.neutralTextColor != 0)
                neutralBtnText.setTextColor(builder.getContext().getResources().getColorStateList(builder.neutralTextColor));
            if (builder.neutralBackground != 0) {
                neutralBtnText.setBackgroundResource(builder.neutralBackground);
            }
        }
        // Same pattern again for the negative button, reporting BUTTON_NEGATIVE.
        Button negativeBtnText = mDialog.findViewById(R.id.btn_negative);
        if (!TextUtils.isEmpty(builder.negativeBtnText)) {
            negativeBtnText.setVisibility(View.VISIBLE);
            negativeBtnText.setText(builder.negativeBtnText);
            negativeBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mNegativeBtnListener != null) {
                        builder.mNegativeBtnListener.onClick(mDialog, BUTTON_NEGATIVE);
                    }
                    if (builder.isAutoDismiss)
                        mDialog.dismiss();
                }
            });
            if (builder.negativeTextSize != 0)
                negativeBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        builder.getContext().getResources().getDimensionPixelSize(builder.negativeTextSize));
            if (builder.negativeTextColor != 0)
                negativeBtnText.setTextColor(builder.getContext().getResources().getColorStateList(builder.negativeTextColor));
            if (builder.negativeBackground != 0) {
                negativeBtnText.setBackgroundResource(builder.negativeBackground);
            }
        }
        // Each lifecycle listener is attached only when one was set, leaving the Dialog's own
        // listener slot untouched otherwise.
        if (builder.mOnCancelListener != null) {
            mDialog.setOnCancelListener(builder.mOnCancelListener);
        }
        if (builder.mOnDismissListener != null) {
            mDialog.setOnDismissListener(builder.mOnDismissListener);
        }
        // The show listener is called on every show, not only the first.
        if (builder.mOnShowListener != null) {
            mDialog.setOnShowListener(builder.mOnShowListener);
        }
        LinearLayout btnContainer = mDialog.findViewById(R.id.ly_action_btn_container);
        // Always overrides the layout's orientation; the Builder's default of 0 equals
        // LinearLayout.HORIZONTAL, so buttons sit side by side unless VERTICAL is requested.
        btnContainer.setOrientation(builder.orientation);
        // A divider is added only when a drawable was given, and SHOW_DIVIDER_MIDDLE draws it
        // between buttons but not before the first or after the last.
        if (builder.separatorDrawable != 0) {
            btnContainer.setDividerDrawable(builder.getContext().getResources().getDrawable(builder.separatorDrawable));
            btnContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    /**
     * Exposes the inner Dialog so callers can adjust it further, for example before show().
     */
    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    public void cancel() {
        getDialog().cancel();
    }

    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    /**
     * Not part of DialogInterface; forwards to the Dialog, which calls the show listener if one
     * was set.
     */
    public void show() {
        getDialog().show();
    }

    /**
     * Unlike dismiss, hide only makes the window invisible, so the dismiss listener is not called
     * and show() can display it again.
     */
    public void hide() {
        getDialog().hide();
    }

    /**
     * Collects all settings for one or more dialogs; unset fields stay at Java defaults of 0,
     * false or null, which the constructor treats as keep-the-default, except dimAmountAlpha.
     */
    public final static class Builder {
        /**
         * Used both for creating the Dialog and for resolving string, color, dimension and
         * drawable resources, in the setters as well as in the constructor.
         */
        private final Context context;
        private OnCancelListener mOnCancelListener;
        private OnDismissListener mOnDismissListener;
        private OnShowListener mOnShowListener;
        private OnClickListener mPositiveBtnListener;
        private OnClickListener mNeutralBtnListener;
        private OnClickListener mNegativeBtnListener;
        private boolean isAutoDismiss; //是否按钮点击后自动关闭弹框
        private boolean isNoTitle;
        private boolean isCancelable; //是否允许返回键关闭
        private boolean isCancelTouchOutSide;//是否允许点击外部区域关闭
        private int animStyle;
        /**
         * Starts at -1 so that an explicit 0 can be told apart from unset.
         */
        private float dimAmountAlpha = -1.0f;
        private int themeStyle;
        /**
         * Raw pixels, not dp; values of 0 or less fall back to the screen-width calculation in the
         * constructor.
         */
        private int width;
        private int height;
        private int gravity;
        private int orientation;
        private CharSequence title;
        private int titleTextColor;
        private int titleTextSize;
        private CharSequence message;
        private int messageTextColor;
        private int messageTextSize;
        private int separatorDrawable;
        private CharSequence positiveBtnText;
        private int positiveTextSize;
        private int positiveTextColor;
        private int positiveBackground;
        private CharSequence neutralBtnText;
        private int neutralTextSize;
        private int neutralTextColor;
        private int neutralBackground;
        private CharSequence negativeBtnText;
        private int negativeTextSize;
        private int negativeTextColor;
        private int negativeBackground;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Passing 0 restores the BaseDialogTheme fallback.
         */
        public Builder setTheme(int themeStyle) {
            this.themeStyle = themeStyle;
            return this;
        }

        public Builder setWindowAnimations(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setDimAmountAlpha(float dimAmountAlpha) {
            this.dimAmountAlpha = dimAmountAlpha;
            return this;
        }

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

        public Builder setTitle(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@NonNull CharSequence title, @ColorRes int titleTextColor) {
            this.title = title;
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTitle(@NonNull CharSequence title, @ColorRes int titleTextColor, @DimenRes int titleTextSize) {
            this.title = title;
            this.titleTextColor = titleTextColor;
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            // getText keeps any styling spans from the string resource.
            this.title = getContext().getText(resId);
            return this;
        }

        public Builder setTitle(@StringRes int resId, @ColorRes int titleTextColor) {
            this.title = getContext().getText(resId);
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTitle(@StringRes int resId, @ColorRes int titleTextColor, @DimenRes int titleTextSize) {
            // getString returns plain text, so styling spans present in the resource are not kept
            // in this overload, unlike the other resource-based setTitle overloads.
            this.title = getContext().getString(resId);
            this.titleTextColor = titleTextColor;
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setMessage(@NonNull CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@NonNull CharSequence message, @ColorRes int messageTextColor) {
            this.message = message;
            this.messageTextColor = messageTextColor;
            return this;
        }

        public Builder setMessage(@NonNull CharSequence message, @ColorRes int messageTextColor, @DimenRes int messageTextSize) {
            this.message = message;
            this.messageTextColor = messageTextColor;
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            this.message = getContext().getText(resId);
            return this;
        }

        public Builder setMessage(@StringRes int resId, @ColorRes int messageTextColor, @DimenRes int messageTextSize) {
            // Resolves the text immediately, so the message reflects the configuration of the
            // context at call time, not at show time.
            this.message = context.getResources().getText(resId);
            this.messageTextColor = messageTextColor;
            this.messageTextSize = messageTextSize;
            return this;
        }

        /**
         * Text and listener are stored together; calling again replaces both, and a null listener
         * gives a button that only auto-dismisses.
         */
        public Builder setPositiveButton(@NonNull CharSequence positiveBtnText,
                                         final OnClickListener mPositiveBtnListener) {
            this.positiveBtnText = positiveBtnText;
            this.mPositiveBtnListener = mPositiveBtnListener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int resId,
                                         final OnClickListener mPositiveBtnListener) {
            this.positiveBtnText = getContext().getText(resId);
            this.mPositiveBtnListener = mPositiveBtnListener;
            return this;
        }


        /**
         * Each argument is applied independently, so passing 0 for one keeps that property's
         * layout default while the others take effect.
         */
        public Builder setPositiveBtnStyle(@DimenRes int positiveTextSize,
                                           @ColorRes int positiveTextColor,
                                           @DrawableRes int positiveBackground) {
            this.positiveTextSize = positiveTextSize;
            this.positiveTextColor = positiveTextColor;
            this.positiveBackground = positiveBackground;
            return this;
        }

        public Builder setNegativeButton(@NonNull CharSequence negativeBtnText,
                                         final OnClickListener mNegativeBtnListener) {
            this.negativeBtnText = negativeBtnText;
            this.mNegativeBtnListener = mNegativeBtnListener;
            return this;
        }

        public Builder setNegativeBtnStyle(@DimenRes int negativeTextSize,
                                           @ColorRes int negativeTextColor,
                                           @DrawableRes int negativeBackground) {
            this.negativeTextSize = negativeTextSize;
            this.negativeTextColor = negativeTextColor;
            this.negativeBackground = negativeBackground;
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId,
                                         final OnClickListener mNegativeBtnListener) {
            this.negativeBtnText = getContext().getText(resId);
            this.mNegativeBtnListener = mNegativeBtnListener;
            return this;
        }

        public Builder setNeutralButton(@NonNull CharSequence neutralBtnText,
                                        final OnClickListener mNeutralBtnListener) {
            this.neutralBtnText = neutralBtnText;
            this.mNeutralBtnListener = mNeutralBtnListener;
            return this;
        }

        public Builder setNeutralButton(@StringRes int resId,
                                        OnClickListener mNeutralBtnListener) {
            this.neutralBtnText = getContext().getText(resId);
            this.mNeutralBtnListener = mNeutralBtnListener;
            return this;
        }

        public Builder setNeutralBtnStyle(@DimenRes int neutralTextSize,
                                          @ColorRes int neutralTextColor,
                                          @DrawableRes int neutralBackground) {
            this.neutralTextSize = neutralTextSize;
            this.neutralTextColor = neutralTextColor;
            this.neutralBackground = neutralBackground;
            return this;
        }

        /**
         * Expects LinearLayout.HORIZONTAL or LinearLayout.VERTICAL, passed straight to the button
         * container.
         */
        public Builder setArrangeOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * The drawable is only used between buttons; with 0 no divider is drawn.
         */
        public Builder setSeparatorDrawable(@DrawableRes int separatorDrawable) {
            this.separatorDrawable = separatorDrawable;
            return this;
        }

        public Builder setOnCancelListener(@NonNull OnCancelListener mOnCancelListener) {
            this.mOnCancelListener = mOnCancelListener;
            return this;
        }

        public Builder setOnDismissListener(@NonNull OnDismissListener mOnDismissListener) {
            this.mOnDismissListener = mOnDismissListener;
            return this;
        }

        public Builder setOnShowListener(@NonNull OnShowListener mOnShowListener) {
            this.mOnShowListener = mOnShowListener;
            return this;
        }

        /**
         * One flag covers all three buttons; there is no per-button setting.
         */
        public Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder setNoTitle(boolean isNoTitle) {
            this.isNoTitle = isNoTitle;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCancelTouchOutSide) {
            this.isCancelTouchOutSide = isCancelTouchOutSide;
            return this;
        }

        /**
         * Each call builds a new Dialog, and every dialog from the same Builder shares its button
         * listeners and auto-dismiss flag because the click handlers read them from the Builder.
         */
        public PromptDialogTheme1 create() {
            return new PromptDialogTheme1(this);
        }

        /**
         * Creates and shows in one step, returning the wrapper so the caller can dismiss it later.
         */
        public PromptDialogTheme1 show() {
            final PromptDialogTheme1 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
