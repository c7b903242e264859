package function.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import function.widget.pickerview.configure.PickerOptions;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnTimeSelectListener;
import function.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器构建。滚轮是系统NumberPicker，只显示选中项上下各一项，
 * 所以未选中项颜色、行距和“只在中间显示单位”不起作用。
 */
public class TimePickerBuilder {

    private final PickerOptions mOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    /**
     * 显示哪些滚轮：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    /**
     * Text size in sp (API 29 and up).
     */
    public TimePickerBuilder setContentTextSize(int textSizeSp) {
        mOptions.textSizeContent = textSizeSp;
        return this;
    }

    /**
     * Text colour of the wheels (API 29 and up).
     */
    public TimePickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        mOptions.hasTextColorCenter = true;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        mOptions.outSideColor = color;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        mOptions.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /**
     * 默认选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    /**
     * 可选的日期范围（到天）
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    /**
     * 可选的时间范围，精确到时分
     */
    public TimePickerBuilder setRangDateHM(Calendar startDate, Calendar endDate) {
        setRangDate(startDate, endDate);
        mOptions.limitHm = true;
        return this;
    }

    /**
     * true makes the range bound the hour and minute as well, not only the date.
     */
    public TimePickerBuilder isLimitHm(boolean limitHm) {
        mOptions.limitHm = limitHm;
        return this;
    }

    /**
     * A colour with alpha 0 removes the selection divider (API 29 and up).
     */
    public TimePickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        mOptions.hasDividerColor = true;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        mOptions.hasBgColor = true;
        return this;
    }

    /**
     * The layout must hold a NumberPicker for each wheel: year, month, day, hour, min, second.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        mOptions.layoutRes = layoutRes;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * Units written after each value, e.g. "时".
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    /**
     * Where the picker is added when it is not a dialog; the activity's content view by default.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mOptions.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
