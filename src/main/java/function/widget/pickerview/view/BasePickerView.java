/*
 * Owns the picker's inflated layout and shows it in one of two ways. One is a bottom-aligned
 * Dialog created on the first show. The other is a full-screen FrameLayout overlay added to a
 * parent view, with the layout at its bottom. The mode is fixed in the constructor by isDialog.
 * show and dismiss act on that mode, and subclasses use style and setWheel to configure the
 * NumberPicker wheels.
 */
package function.widget.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import function.widget.pickerview.configure.PickerOptions;

/**
 * 选择器的显示与关闭：对话框，或者盖在页面上的一层（底部是选择器，其余是半透明外部区域）
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    /**
     * The layout given to setLayoutRes.
     */
    protected final View mContentView;
    /**
     * Built in both modes but holds the layout only in non-dialog mode. Its parent is non-null
     * exactly while it is shown.
     */
    private final FrameLayout mOverlay;
    /**
     * Created lazily by the first show in dialog mode and reused after that.
     */
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mOverlay = new FrameLayout(options.context);
        // The overlay is passed as the parent so the root's layout attributes are resolved, but
        // the layout is not attached. In dialog mode, the content then has no parent when it goes
        // to setContentView.
        mContentView = LayoutInflater.from(options.context).inflate(options.layoutRes, mOverlay, false);
        // Taps on the picker itself must not reach the outside area below it.
        mContentView.setClickable(true);
        if (!options.isDialog) {
            mOverlay.setBackgroundColor(options.outSideColor);
            mOverlay.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // Taps that reach the overlay come from outside the picker, because the clickable
            // content consumes its own taps.
            mOverlay.setOnClickListener(v -> {
                if (mOptions.outSideCancelable) {
                    dismiss();
                }
            });
        }
        // This runs before the subclass constructor's body. The callback sees the layout, but the
        // subclass's wheels are not yet styled or set up.
        if (options.customListener != null) {
            options.customListener.customLayout(mContentView);
        }
    }

    public void show() {
        if (mOptions.isDialog) {
            // The dialog's settings, including canceling on an outside tap, are fixed at this
            // first show.
            if (mDialog == null) {
                mDialog = new Dialog(mOptions.context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(mContentView);
                mDialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
                Window window = mDialog.getWindow();
                if (window != null) {
                    // A transparent window lets the layout's own background show, and bottom
                    // gravity with full width makes the picker sit like a bottom sheet.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            mDialog.show();
        } else if (mOverlay.getParent() == null) {
            ViewGroup decor = mOptions.decorView != null ? mOptions.decorView
                    : (ViewGroup) ((Activity) mOptions.context).findViewById(android.R.id.content);
            decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // Both branches are guarded, so dismiss can be called before any show and any number of
        // times.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /**
     * Applies the builder's colours and text size to a wheel, as far as NumberPicker allows.
     */
    protected void style(NumberPicker picker) {
        // The NumberPicker setters for text size, text colour and divider height exist only from
        // API 29. Older devices keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mOptions.textSizeContent > 0) {
                // The option is in sp, and setTextSize expects pixels. For example, 16sp at a
                // scaled density of 3 becomes 48px.
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mOptions.textSizeContent, picker.getResources().getDisplayMetrics()));
            }
            if (mOptions.hasTextColorCenter) {
                picker.setTextColor(mOptions.textColorCenter);
            }
            // Only a fully transparent divider colour has an effect, and it hides the divider. Any
            // other colour leaves the default divider.
            if (mOptions.hasDividerColor && Color.alpha(mOptions.dividerColor) == 0) {
                picker.setSelectionDividerHeight(0);
            }
        }
        // Keeps the wheel's inner text field from taking focus, so the value cannot be typed in.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Sets the wheel's range [min, max] and value, showing each value as labels[i - min].
     */
    protected void setWheel(NumberPicker picker, int min, int max, int value, String[] labels, boolean wrap) {
        // The old labels are cleared first. Otherwise, the new range would be checked against a
        // label array sized for the previous range.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        // The value is clamped into range. Example: min 0, max 4 and value 7 selects 4.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(wrap);
    }
}
