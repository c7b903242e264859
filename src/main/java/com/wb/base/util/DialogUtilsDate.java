/*
 * Shows date pickers and a dropdown category list on top of an Activity. Both date methods work
 * out a start and end Calendar, then build a year-month-day TimePickerView from a custom layout.
 * That layout's confirm and cancel buttons drive the picker kept in the static pvTime field, and
 * the chosen day goes to selectDateCallBack as a yyyy-MM-dd string. showBrandClassify fills a
 * popup list below a CheckedTextView, reports the tapped item through onSelectTagListener, and
 * keeps the view's checked state and background in step with the popup closing.
 */
package com.wb.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.R;
import com.wb.base.adapter.PopClassifySelectAdapter;
import com.wb.base.bean.GoodsManagerClassifyBean;
import com.wb.base.custom.CustomPopWindow;

import function.widget.pickerview.builder.TimePickerBuilder;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnTimeSelectListener;
import function.widget.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtilsDate {

    /**
     * Holds the most recently built picker; the confirm and cancel handlers read this field rather
     * than a local, so they act on whichever picker was built last.
     */
    private static TimePickerView pvTime;

    /**
     * Lets the user pick a day from today through 31 December 2100; mContext must be an Activity
     * because the picker attaches to its content view.
     */
    public static void showDateDialog(Context mContext, selectDateCallBack dateCallBack) {
        String[] datetime = function.utils.TimeUtils.getTodayDateTime();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Fields 0 to 2 are parsed as year, 1-based month and day; the month drops by one because
        // Calendar months start at 0, and set(y, m, d) keeps the current time of day.
        startDate.set(Integer.parseInt(datetime[0]), Integer.parseInt(datetime[1]) - 1, Integer.parseInt(datetime[2]));
        endDate.set(2100, 11, 31);

        // setType shows only year, month and day wheels, outside taps don't close the picker so
        // only the two buttons do, scrolling is limited to startDate..endDate, and the empty
        // labels leave those three wheels unlabelled.
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dateCallBack != null) {
                    // The yyyy-MM-dd pattern drops any time of day carried by the Date.
                    dateCallBack.selectDate(function.utils.TimeUtils.format(date, "yyyy-MM-dd"));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(17)
                .setOutSideColor(Color.parseColor("#B3000000"))
                .setTextColorCenter(Color.parseColor("#222222"))
                .setTextColorOut(Color.parseColor("#555555"))
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setDividerColor(Color.TRANSPARENT)
                .setBgColor(Color.TRANSPARENT)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel selection to the
                                // OnTimeSelectListener, which formats it and calls dateCallBack;
                                // the cancel button skips this, so cancelling reports nothing.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }

    /**
     * @param addDay    天数
     * @param timeLimit 限制时间段
     */
    public static void showDateDialog1(Context mContext, String addDay, String timeLimit, selectDateCallBack dateCallBack) {
        // Like showDateDialog, but the first day is shifted by addDay and the last day comes from
        // timeLimit; addDay and any parsed part of timeLimit must be integers, or Integer.parseInt
        // throws NumberFormatException.
        String[] datetime = function.utils.TimeUtils.getTodayDateTime();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(datetime[0]), Integer.parseInt(datetime[1]) - 1, Integer.parseInt(datetime[2]));
        // addDay counts today as day 1: "3" moves the start 2 days later, "1" keeps today, and
        // null or empty also keeps today.
        if (!TextUtils.isEmpty(addDay)){
            //自动加addDay天
            startDate.add(Calendar.DAY_OF_MONTH,Integer.parseInt(addDay)-1);
        }

        // With no timeLimit the range ends on 31 December of next year; otherwise the text before
        // the first separator is read as a year, and the range ends on 31 December of the
        // following year (leading 2030 gives 2031).
        if (TextUtils.isEmpty(timeLimit)){
            endDate.set(Integer.parseInt(datetime[0])+1, 11, 31);
        }else {

            // '-' is tested before '/', so a value containing both is split on '-'.
            if (timeLimit.contains("-")){
                String[] ss = timeLimit.split("-");
                // split drops trailing empty strings, so a timeLimit of just "-" yields an empty
                // array and takes the 2100 bound.
                if (ss.length>0){
                    endDate.set(Integer.parseInt(ss[0])+1, 11, 31);
                }else {
                    endDate.set(2100, 11, 31);
                }
            }else if (timeLimit.contains("/")){
                String[] split = timeLimit.split("/");
                if (split.length>0){
                    endDate.set(Integer.parseInt(split[0])+1, 11, 31);
                }else {
                    endDate.set(2100, 11, 31);
                }
            }else {
                // A timeLimit with neither '-' nor '/' is not parsed at all.
                endDate.set(2100, 11, 31);
            }
        }


        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dateCallBack != null) {
                    dateCallBack.selectDate(function.utils.TimeUtils.format(date, "yyyy-MM-dd"));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setOutSideColor(Color.parseColor("#B3000000"))
                .setTextColorCenter(Color.parseColor("#4A4A4A"))
                .setTextColorOut(Color.parseColor("#989898"))
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setDividerColor(Color.TRANSPARENT)
                .setBgColor(Color.TRANSPARENT)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_pickerview_time1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }

    /**
     * Shows the category list in a focusable popup anchored below textView; id and Position go
     * straight to PopClassifySelectAdapter.
     */
    public static void showBrandClassify(Activity mActivity, CheckedTextView textView,
                                         List<GoodsManagerClassifyBean> datalist, String id, int Position, onSelectTagListener listener) {

        //创建PopweiWindow布局
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_classify_select, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        PopClassifySelectAdapter histroyadapter = new PopClassifySelectAdapter(mActivity, datalist, id, Position);
        recyclerView.setAdapter(histroyadapter);
        histroyadapter.notifyDataSetChanged();

        //创建win
        CustomPopWindow tagPop = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Every dismissal, from an item tap or an outside tap, flips textView's
                        // checked state and sets the matching background, so one show-and-dismiss
                        // cycle ends in the opposite state to the one it started in.
                        textView.toggle();
                        if (textView.isChecked()) {
                            textView.setBackgroundResource(R.drawable.shape_select_classify_selecting);
                        } else {
                            textView.setBackgroundResource(R.drawable.shape_select_classify_bg);
                        }
                    }
                }).create();

        //******************   点击跳转事件 *************************

        histroyadapter.setOnItemClickListener(new PopClassifySelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, String content, int position) {

                // The listener gets the item's id, text and position before the popup closes; with
                // a null listener the popup still closes.
                if (null != listener) {
                    listener.onItemSelect(id, content, position);
                }
                tagPop.dissmiss();
            }
        });

        // Sets the background from the current checked state before showing, by the same rule the
        // dismiss handler applies afterwards.
        if (textView.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_select_classify_selecting);
        } else {
            textView.setBackgroundResource(R.drawable.shape_select_classify_bg);
        }
        tagPop.showAsDropDown(textView);
    }

    /**
     * Receives the id, text and list position of the category tapped in showBrandClassify.
     */
    public interface onSelectTagListener {
        void onItemSelect(String id, String content, int position);
    }


    /**
     * Receives the picked day as a yyyy-MM-dd string from either date picker.
     */
    public interface  selectDateCallBack{
        void selectDate(String date);
    }

}
