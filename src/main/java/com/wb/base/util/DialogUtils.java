/*
 * Provides static helpers that open pickers and a drop-down list over an Activity's content view.
 * The three date pickers share the static sPvTime, and the frequency picker uses sPvOptions. Each
 * call replaces that field, and the confirm and cancel buttons of the custom layouts act on
 * whatever the field holds when tapped. showBrandClassify pairs a RecyclerView adapter with a
 * CustomPopWindow and keeps a CheckedTextView's background in step with its checked state. Every
 * picker casts its Context to Activity to find the decor view.
 */
package com.wb.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.R;
import com.wb.base.adapter.PopClassifySelectAdapter;
import com.wb.base.bean.GoodsManagerClassifyBean;
import com.wb.base.custom.CustomPopWindow;

import function.utils.DeviceUtils;
import function.widget.pickerview.builder.OptionsPickerBuilder;
import function.widget.pickerview.builder.TimePickerBuilder;
import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnTimeSelectListener;
import function.widget.pickerview.view.OptionsPickerView;
import function.widget.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtils {

	/**
	 * Holds the most recently built time picker. The button handlers read this field at click time
	 * instead of capturing their own instance, so opening a second picker redirects the first
	 * one's buttons.
	 */
	private static TimePickerView sPvTime;
	/**
	 * Holds the latest options picker, read by the frequency dialog's buttons in the same way as
	 * sPvTime.
	 */
	private static OptionsPickerView sPvOptions;

	/////选择日期
	public static void showDateDialog(Context context,final selectDateCallBack pDateCallBack) {
		final String[] currentDateArr = function.utils.TimeUtils.getTodayDateTime();
		// The picker opens on the current moment.
		Calendar selectedDate = Calendar.getInstance(); // 默认显示时间
		// 设置1月1日
		final Calendar startDate = Calendar.getInstance();
		startDate.set(1900, 0, 1);
		Calendar endDate = Calendar.getInstance();
		// Indexes 0, 1 and 2 are read as year, month and day. The month is lowered by 1 because
		// Calendar counts months from 0, so "7" becomes 6, July. Picking is limited to 1 January
		// 1900 through today.
		endDate.set(Integer.parseInt(currentDateArr[0]), Integer.parseInt(currentDateArr[1]) - 1, Integer.parseInt(currentDateArr[2]));
		// The six type flags enable the year, month, day, hour, minute and second wheels. Here
		// only year, month and day show, and the labels for the hidden wheels are never seen.
		sPvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				if(pDateCallBack != null){
					// The callback gets zero-padded year-month-day text, not the Date itself.
					String time = function.utils.TimeUtils.format(date,"yyyy-MM-dd");
					pDateCallBack.selectDate(time);
				}
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.setContentTextSize(17)// 滚轮文字大小
				.setTextColorCenter(Color.parseColor("#222222"))// 设置选中项文字颜色
				.setTextColorOut(Color.parseColor("#555555"))// 设置没有被选中的项的颜色
				.setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
				.isCyclic(false)// 是否循环滚动
				.setLineSpacingMultiplier(2f)// 条目间距倍数
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setDividerColor(0x00000000)//设置分割线的颜色
				.setBgColor(Color.TRANSPARENT)
				.setLayoutRes(R.layout.dialog_pickerview_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
						v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {//确认
							@Override
							public void onClick(View v) {
								// returnData makes the picker pass its wheels' current value to
								// the OnTimeSelectListener above. Cancel only dismisses, so no
								// callback fires.
								sPvTime.returnData();
								sPvTime.dismiss();
							}
						});
						v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {//取消
							@Override
							public void onClick(View v) {
								sPvTime.dismiss();
							}
						});
					}
				}).setLabel("","","", "时", "分", "秒")// 设置空字符串以隐藏单位提示   hide label
				.isCenterLabel(true) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.isDialog(false)// 是否显示为对话框样式
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
				.build();
		sPvTime.show();
	}

	/**
	 * Receives the text picked in showDateDialog.
	 */
	public interface selectDateCallBack{
		void selectDate(String date);
	}
	/**品牌 */
	public static void showBrandClassify(Activity context,final CheckedTextView v, List<GoodsManagerClassifyBean> list, String id, int width, final onSelectTagListener listener) {
		// Inflates the popup layout. Its root view is the backdrop whose click handler is set
		// below, and its list shows the given entries.
		final View customContentView = LayoutInflater.from(context).inflate(R.layout.pop_classify_select, null);
		final RecyclerView RecyclerView = customContentView.findViewById(R.id.RecyclerView);
		final View vi =customContentView.findViewById(R.id.view);
		// The spacer takes the caller's width and a 50dp height converted to pixels for the
		// device's density.
		vi.setLayoutParams(new LinearLayout.LayoutParams(width, DeviceUtils.dp2px(context,50.0f)));
		RecyclerView.setLayoutManager(new LinearLayoutManager(context));

		// The same list, id and width are handed to the adapter, which renders the rows and
		// reports clicks.
		final PopClassifySelectAdapter PopClassifySelectAdapter = new PopClassifySelectAdapter(context, list,id,width);
		RecyclerView.setAdapter(PopClassifySelectAdapter);
		PopClassifySelectAdapter.notifyDataSetChanged();

		final CustomPopWindow tagPop = new CustomPopWindow.PopupWindowBuilder(context)
				.setView(customContentView)
				.setFocusable(true)
				.enableBackgroundDark(false)
				.setOutsideTouchable(true)
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Every dismissal toggles v, then repaints its background from the new
						// checked state.
						v.toggle();
						if (v.isChecked()){
							v.setBackgroundResource(R.drawable.shape_select_classify_selecting);
						}else {
							v.setBackgroundResource(R.drawable.shape_select_classify_bg);
						}
					}
				})
				.create();
		// Choosing a row reports its id, name and position to the caller, then closes the popup,
		// which runs the toggle in the dismiss listener.
		PopClassifySelectAdapter.setOnItemClickListener(new PopClassifySelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(String id, String name, int position) {
				if (listener != null) {
					listener.onItemSelect(id, name,position);
				}
				tagPop.dissmiss();
			}
		});
		// The background matches v's checked state as it is when the popup opens; opening itself
		// does not toggle v.
		if (v.isChecked()){
			v.setBackgroundResource(R.drawable.shape_select_classify_selecting);
		}else {
			v.setBackgroundResource(R.drawable.shape_select_classify_bg);
		}


		customContentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// The isShowing check keeps taps on the backdrop from toggling v once the popup
				// has closed.
				if (tagPop != null && tagPop.isShowing()){
					v.toggle();
					if (v.isChecked()){
						v.setBackgroundResource(R.drawable.shape_select_classify_selecting);
					}else {
						v.setBackgroundResource(R.drawable.shape_select_classify_bg);
					}
					tagPop.dissmiss();
				}
			}
		});
		// Anchors the popup directly below v.
		tagPop.showAsDropDown(v);


	}

	/**
	 * Opens a date-and-time picker from now to the end of 2100 and hands the raw Date to the
	 * callback.
	 */
	public static void showDateDialog1(Context context,final ResultBack pDateCallBack) {
		Calendar selectedDate = Calendar.getInstance(); // 默认显示时间
		// This re-sets year, month and day to their current values, so the Calendar still holds
		// the current time of day.
		selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
		Calendar endDate = Calendar.getInstance();
		//设置结束时间为2100年
		endDate.set(2100, 11, 31); // 设置12月31日
		// Year, month, day, hour and minute wheels show; seconds stay hidden.
		sPvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				if(pDateCallBack != null){
					pDateCallBack.result(date);
				}
			}
		}).setType(new boolean[]{true, true, true, true, true, false})
				.setContentTextSize(17)// 滚轮文字大小
				.setTextColorCenter(Color.parseColor("#222222"))// 设置选中项文字颜色
				.setTextColorOut(Color.parseColor("#555555"))// 设置没有被选中的项的颜色
				.setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
				.isCyclic(false)// 是否循环滚动
				.setLineSpacingMultiplier(2f)// 条目间距倍数
				.setDividerColor(0x00000000)//设置分割线的颜色
				.setBgColor(Color.TRANSPARENT)
				.setRangDateHM(selectedDate,endDate)
				.setDate(selectedDate)
				.isLimitHm(true)//限制日期选择时，默认到当前时间。
				.setLayoutRes(R.layout.dialog_pickerview_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
						v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {//确认
							@Override
							public void onClick(View v) {
								// The confirm button fires the selection listener through
								// returnData before closing. Cancel closes without a callback.
								sPvTime.returnData();
								sPvTime.dismiss();
							}
						});
						v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {//取消
							@Override
							public void onClick(View v) {
								sPvTime.dismiss();
							}
						});
					}
				}).setLabel("","","", "", "", "秒")// 设置空字符串以隐藏单位提示   hide label
				.isCenterLabel(true) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.isDialog(false)// 是否显示为对话框样式
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
				.build();
		sPvTime.show();
	}

	/**
	 * Opens a picker whose only enabled wheels are hour and minute. The full Date from the picker
	 * goes to the callback unformatted.
	 */
	public static void showDateDialogHourMinute(Context context,final ResultBack pDateCallBack) {
		Calendar selectedDate = Calendar.getInstance(); // 默认显示时间
		selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
		Calendar endDate = Calendar.getInstance();
		//设置结束时间为2100年
		endDate.set(2100, 11, 31); // 设置12月31日
		// Unlike showDateDialog1, no range or start date is passed to this builder.
		sPvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				if(pDateCallBack != null){
					pDateCallBack.result(date);
				}
			}
		}).setType(new boolean[]{false, false, false, true, true, false})
				.setContentTextSize(17)// 滚轮文字大小
				.setTextColorCenter(Color.parseColor("#222222"))// 设置选中项文字颜色
				.setTextColorOut(Color.parseColor("#555555"))// 设置没有被选中的项的颜色
				.setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
				.isCyclic(false)// 是否循环滚动
				.setLineSpacingMultiplier(2f)// 条目间距倍数
				.setDividerColor(0x00000000)//设置分割线的颜色
				.setBgColor(Color.TRANSPARENT)
				.isLimitHm(true)//限制日期选择时，默认到当前时间。
				.setLayoutRes(R.layout.dialog_pickerview_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
						v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {//确认
							@Override
							public void onClick(View v) {
								// Confirm reports the chosen time through returnData and then
								// closes. Cancel only closes.
								sPvTime.returnData();
								sPvTime.dismiss();
							}
						});
						v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {//取消
							@Override
							public void onClick(View v) {
								sPvTime.dismiss();
							}
						});
					}
				}).setLabel("", "", "", "", "", "秒")// 设置空字符串以隐藏单位提示   hide label
				.isCenterLabel(true) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.isDialog(false)// 是否显示为对话框样式
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
				.build();
		sPvTime.show();
	}

	/**
	 * Receives the unformatted Date from showDateDialog1 and showDateDialogHourMinute.
	 */
	public interface ResultBack{
		void result(Date date);
	}



	/**
	 * 弹出选择数量和频次弹窗
	 * @param optionOne 频次
	 * @param optionTwo 数量
	 */
	public static void showFrequency(final Context context, final List<String> optionOne, final ArrayList<ArrayList<String>> optionTwo, final selectFrequencyCallBack pDateCallBack) {
		// options1 picks the frequency, and option2 picks the amount within that frequency's own
		// sub-list. So optionTwo needs one inner list per entry of optionOne. For example, two
		// frequencies need two inner lists, and choosing row 1 then row 0 returns optionOne[1] and
		// optionTwo[1][0].
		sPvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
			if (pDateCallBack != null){
				pDateCallBack.selectFrequency(optionOne.get(options1),optionTwo.get(options1).get(option2));
			}
		}).setContentTextSize(16)
				.setTextColorCenter(Color.parseColor("#4A4A4A"))// 设置选中项文字颜色
				.setTextColorOut(Color.parseColor("#989898"))// 设置没有被选中的项的颜色
				.setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
				.setLineSpacingMultiplier(2f)// 条目间距倍数
				.setDividerColor(0x00000000)//设置分割线的颜色
				.setBgColor(Color.TRANSPARENT)
				.setOutSideColor(Color.parseColor("#B3000000"))
				.setLayoutRes(R.layout.dialog_frequency, new CustomListener() {
					@Override
					public void customLayout(View v) {
						v.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {//确认
							@Override
							public void onClick(View v) {
								// returnData runs the lambda above with the current wheel
								// positions, then the picker closes. Cancel closes with no
								// callback.
								sPvOptions.returnData();
								sPvOptions.dismiss();
							}
						});
						v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {//取消
							@Override
							public void onClick(View v) {
								sPvOptions.dismiss();
							}
						});
					}
				}).setSelectOptions(0,0)
				.isDialog(false)// 是否显示为对话框样式
				.setDecorView((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
				.build();
		// The data is attached after build; setSelectOptions(0,0) starts both wheels on their
		// first entries.
		sPvOptions.setPicker(optionOne,optionTwo);
		sPvOptions.show();
	}


	/**
	 * Receives the frequency and amount strings chosen in showFrequency.
	 */
	public interface selectFrequencyCallBack{
		void selectFrequency(String frequency,String amount);
	}




	/**选择标签回调 */
	public interface onSelectTagListener {
		/**
		 * Called by showBrandClassify with the adapter's id, name and row position, just before
		 * the popup closes.
		 */
		void onItemSelect(String id, String name,int position);
	}


}
