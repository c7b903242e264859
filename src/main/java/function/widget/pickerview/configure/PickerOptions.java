/*
 * A mutable bag of picker settings: the builders write it, and BasePickerView and its subclasses
 * read it. The view keeps a reference to the object, so later writes remain visible to the code
 * that reads a field after construction.
 */
package function.widget.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnOptionsSelectListener;
import function.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的配置，由Builder填写，由选择器视图读取
 */
public class PickerOptions {

    /**
     * In non-dialog mode without a decorView, this must be an Activity, because show casts it.
     */
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;

    /**
     * Wheels shown: year, month, day, hour, minute, second.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Whether the range bounds hour and minute too, not only the date.
     */
    public boolean limitHm;
    /**
     * Each label is appended to every value of the wheel at the same index. Like type, it has six
     * entries.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic;

    /**
     * Preselected positions for the first and second option wheels. They are clamped to each
     * wheel's range.
     */
    public int option1;
    public int option2;

    /**
     * Size in sp. A value of 0 or less leaves the wheel's own size.
     */
    public int textSizeContent;
    public int textColorCenter;
    public boolean hasTextColorCenter;
    public int dividerColor;
    public boolean hasDividerColor;
    public int bgColor;
    public boolean hasBgColor;
    /**
     * Used only as the background of the full-screen overlay in non-dialog mode.
     */
    public int outSideColor = Color.parseColor("#60000000");
    /**
     * In overlay mode, this is read at each tap outside the picker. In dialog mode, it is read
     * once, when the dialog is first created.
     */
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public ViewGroup decorView;
}
