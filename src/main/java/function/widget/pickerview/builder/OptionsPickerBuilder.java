/*
 * Fills one PickerOptions through chained setters and hands that object to OptionsPickerView on
 * build. The view reads most settings in its constructor. It reads others later: the listener in
 * returnData, outSideCancelable at tap time, and option1 and option2 in setPicker. Settings such
 * as isDialog, layoutRes and the colours must be set before build.
 */
package function.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import function.widget.pickerview.configure.PickerOptions;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnOptionsSelectListener;
import function.widget.pickerview.view.OptionsPickerView;

/**
 * 条件选择器构建，滚轮是系统NumberPicker（见TimePickerBuilder的说明）
 */
public class OptionsPickerBuilder {

    /**
     * build passes this same object, not a copy. A setter called after build still changes the
     * fields that the view reads later.
     */
    private final PickerOptions mOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions.context = context;
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        mOptions.textSizeContent = textSizeSp;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        // The has flag separates a colour that was set from the field's default of 0, because 0 is
        // also a valid colour value.
        mOptions.hasTextColorCenter = true;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        mOptions.hasDividerColor = true;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        mOptions.hasBgColor = true;
        return this;
    }

    /**
     * This colour has no flag because PickerOptions gives it a default. It only paints the overlay
     * in non-dialog mode.
     */
    public OptionsPickerBuilder setOutSideColor(int color) {
        mOptions.outSideColor = color;
        return this;
    }

    /**
     * The layout must hold NumberPickers options1, options2 and options3.
     */
    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        // It is inflated in the base constructor, so it must be set before build. When a
        // background colour is set, the layout also needs a view with id optionspicker.
        mOptions.layoutRes = layoutRes;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * 默认选中的第一、二级位置
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        // The wheels clamp out-of-range positions. Example: option1 = 9 with 3 first-level items
        // selects item 2.
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        // This is read in the base constructor, where it decides whether the layout goes into the
        // overlay. Changing it after build breaks show.
        mOptions.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        // Used only in non-dialog mode. When it is null, show casts the context to Activity and
        // uses its content view.
        mOptions.decorView = decorView;
        return this;
    }

    public OptionsPickerView build() {
        // Each call creates a new view over the same options object, so every view built here
        // shares its settings.
        return new OptionsPickerView(mOptions);
    }
}
