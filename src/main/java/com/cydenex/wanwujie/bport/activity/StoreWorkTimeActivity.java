/*
 * Shows and edits a store's business hours as a list of start and end rows, capped at three.
 * loadListData fetches the saved rows for the store id held in app preferences and gives them to
 * the RefreshActivity list; an empty result becomes one blank row. Each bound row opens an
 * hour-minute picker for its start and end, checks the new value against the other end, and writes
 * it straight into the row's bean, so the list itself holds every edit. Add appends a blank row,
 * delete removes a row once the server confirms, and confirm sends the whole list and closes the
 * screen.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wb.base.util.DialogUtils;
import com.wb.base.view.dialog.PromptDialog;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BrandGoodsApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.WorkTimeModel;
import com.cydenex.wanwujie.bport.dialog.ToastDialog;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.TimeUtils;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 营业时间
 */
public class StoreWorkTimeActivity extends RefreshActivity implements View.OnClickListener {
    /**
     * Starts this screen with no extras; everything it shows is loaded from the server using the
     * stored store id.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreWorkTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The add-row control, which openAddTimeButton recolours and enables or disables.
     */
    @BindView(R.id.tv_time_add)
    TextView tv_time_add;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("营业时间").builder();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // The confirm button is put in its selected state once, whether or not any rows have been
        // filled in.
        btnOk.setSelected(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * When isAdd is true, enables the add control with the accent colour; otherwise greys it and
     * disables it. Returns early if the view is not bound, as after unbind clears it.
     */
    private void openAddTimeButton(boolean isAdd) {
        if (tv_time_add == null) return;
        if (isAdd) {
            tv_time_add.setTextColor(getResources().getColor(R.color.color_ff6582));
            tv_time_add.setEnabled(true);
        } else {
            tv_time_add.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_time_add.setEnabled(false);
        }
    }

    //判断是否可以添加只显示3条时间表
    private void isListMoreThan3() {
        // A null list counts as full, so add stays enabled only for 0 to 2 rows; with 3 rows the
        // control is disabled.
        if (getList() != null && getList().size() < 3) {
            openAddTimeButton(true);
        } else {
            openAddTimeButton(false);
        }
    }

    //判断时间是否有输入
    private void isWorkTimeInput() {
        // Validates in two steps: any row missing a start or an end shows a toast and stops; only
        // when every row is complete does it check the three-row cap. It only shows toasts and
        // returns nothing.
        List<WorkTimeModel.BusinessHoursBean> beanList = getList();
        if (beanList != null && beanList.size() > 0) {
            for (WorkTimeModel.BusinessHoursBean bean : beanList) {
                if (TextUtils.isEmpty(bean.getStartBusinessHours()) || TextUtils.isEmpty(bean.getEndBusinessHours())) {
                    showToast("请选择时间");
                    return;
                }
            }
        }

        //添加只能到三行
        if (getList() != null && getList().size() >= 3) {
            showToast("已添加3个时间段");
            return;
        }

    }

    @Override
    public void loadListData() {
        // Every load goes through getStoreTimeList, so the list is fetched whole and never paged.
        getStoreTimeList(true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Each row is inflated from item_store_business_time.
        return new BaseViewHolder(inflateContentView(R.layout.item_store_business_time));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, final Object _bean) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        WorkTimeModel.BusinessHoursBean bean = (WorkTimeModel.BusinessHoursBean) _bean;
        //选择工作时间弹窗
        TextView edit_time_start = viewHolder.findViewById(R.id.edt_time_start);
        TextView edit_time_end = viewHolder.findViewById(R.id.edt_time_end);
        TextView tvDelete = viewHolder.findViewById(R.id.tv_time_delete);
        edit_time_start.setText(bean.getStartBusinessHours());
        edit_time_end.setText(bean.getEndBusinessHours());
        // When an end is already set, the picked start and the stored end are split into hour and
        // minute and compared as numbers, and the start must be strictly earlier. Example: with
        // end 09:30, a pick of 09:30 has equal hours and 30 <= 30, so it is rejected; 09:29 is
        // accepted.
        edit_time_start.setOnClickListener(v -> {
            DialogUtils.showDateDialogHourMinute(StoreWorkTimeActivity.this, new DialogUtils.ResultBack() {
                @Override
                public void result(Date date) {
                    if (!TextUtils.isEmpty(bean.getEndBusinessHours())) {
                        String date1 = TimeUtils.format(date, "HH:mm");
                        String[] dateHours = date1.split(":");
                        String[] endHours = bean.getEndBusinessHours().split(":");
                        if (dateHours != null && dateHours.length == 2 && endHours != null && endHours.length == 2) {
                            if (Integer.valueOf(endHours[0]) < Integer.valueOf(dateHours[0])) {
                                showToast("开始时间要小于结束时间");
                                return;
                            } else if (Integer.valueOf(endHours[0]) == Integer.valueOf(dateHours[0])) {
                                if (Integer.valueOf(endHours[1]) <= Integer.valueOf(dateHours[1])) {
                                    showToast("开始时间要小于结束时间");
                                    return;
                                }
                            }
                        }
                    }
                    // The visible text and the bean are both updated, so confirm later reads the
                    // edited value straight from the list.
                    edit_time_start.setText(TimeUtils.format(date, "HH:mm"));
                    bean.setStartBusinessHours(TimeUtils.format(date, "HH:mm"));
                }
            });
        });
        // This mirrors the start check: the picked end must be strictly later than a stored start.
        // With start 18:00, an end of 17:59 fails because 17 < 18, and 18:00 fails on equal
        // minutes. With no start set, any end is accepted.
        edit_time_end.setOnClickListener(v -> {
            DialogUtils.showDateDialogHourMinute(StoreWorkTimeActivity.this, new DialogUtils.ResultBack() {

                @Override
                public void result(Date date) {
                    if (!TextUtils.isEmpty(bean.getStartBusinessHours())) {
                        String date1 = TimeUtils.format(date, "HH:mm");
                        String[] startHours = bean.getStartBusinessHours().split(":");
                        String[] endHours = date1.split(":");
                        if (startHours != null && startHours.length == 2 && endHours != null && endHours.length == 2) {
                            if (Integer.valueOf(endHours[0]) < Integer.valueOf(startHours[0])) {
                                showToast("结束时间要大于开始时间");
                                return;
                            } else if (Integer.valueOf(endHours[0]) == Integer.valueOf(startHours[0])) {
                                if (Integer.valueOf(endHours[1]) <= Integer.valueOf(startHours[1])) {
                                    showToast("结束时间要大于开始时间");
                                    return;
                                }
                            }
                        }
                    }
                    edit_time_end.setText(TimeUtils.format(date, "HH:mm"));
                    bean.setEndBusinessHours(TimeUtils.format(date, "HH:mm"));
                }
            });
        });
        //隐藏第一行不显示删除
        if (position == 0) {
            tvDelete.setVisibility(View.INVISIBLE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }


        // Deletion always passes through a confirm dialog first.
        tvDelete.setOnClickListener(v -> {
            showDeleteDialog(bean, position);
        });

        //长按
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so it adds no behaviour of its
                // own.
                return false;
            }
        });
    }


    private void showDeleteDialog(WorkTimeModel.BusinessHoursBean bean, int position) {
        // The positive button is labelled cancel and only dismisses; the negative button, labelled
        // delete, calls deleteWorkTimeById. Tapping outside the dialog or pressing back also
        // cancels.
        PromptDialog.builder(mContext)
                .setAutoDismiss(true)
                .setNoTitle(false)
                .setTitle("提示")
                .setMessage("确认删除该营业时间？")
                .setPositiveBtnStyle(R.dimen.sp_15, R.color.color_4a4a4a, R.drawable.transparent_bg)
                .setNegativeBtnStyle(R.dimen.sp_15, R.color.color_6478d3, R.drawable.transparent_bg)
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .setNegativeButton("删除", (dialog, which) -> {
                    deleteWorkTimeById(bean, position);
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }


    private void deleteWorkTimeById(WorkTimeModel.BusinessHoursBean bean, int position) {
        // The list reference is captured now, so the callback removes the row from the same list
        // the adapter shows.
        List<WorkTimeModel.BusinessHoursBean> list = getList();
        BrandGoodsApi api = new BrandGoodsApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                // The row is removed locally only after the server reports success, at the
                // position captured when the row was bound, and then the whole adapter is
                // refreshed.
                list.remove(position);
                _adapter.notifyDataSetChanged();
                showToast("删除成功");
            } else {
                showToast("删除失败");
            }
        });
        // A row with no id, such as a blank one added locally, sends no request, so the callback
        // never runs and the row stays.
        if (!TextUtils.isEmpty(bean.getId())) {
            api.deleteWorkTime(bean.getId());
        }
    }

    /*点击确认*/
    private void postAddTimeList(List<WorkTimeModel.BusinessHoursBean> list) {
        // On success this shows a success toast and closes the screen; on an error nothing local
        // changes and the screen stays open with the edits.
        BrandGoodsApi api = new BrandGoodsApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                ToastDialog.success("添加成功");
                finish();
            }
        });
        BrandCheckStatuBean bean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
        // Without a stored store id no request is sent, and confirm has no visible effect.
        if (bean != null && !TextUtils.isEmpty(bean.getStoreId())) {
            api.saveStoreHourList(bean.getStoreId(), list);
        }
    }

    /**
     * 获取营业时间列表
     */
    private void getStoreTimeList(boolean isPull) {
        // A non-empty server list replaces the adapter data. An empty or unparseable body becomes
        // one blank row so the user can start entering hours, and an error clears the list.
        BrandGoodsApi api = new BrandGoodsApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                WorkTimeModel model = JSONUtils.getObject(response.responseData, WorkTimeModel.class);
                if (model != null && model.getBusinessHours() != null && model.getBusinessHours().size() > 0) {
                    setListData((ArrayList<? extends Object>) model.getBusinessHours());
                } else {
                    List<WorkTimeModel.BusinessHoursBean> list = new ArrayList<>();
                    list.add(new WorkTimeModel.BusinessHoursBean("", ""));
                    setListData((ArrayList<? extends Object>) list);
                }

            } else {
                setListData(new ArrayList<>());
            }

            // Pull-to-refresh and load-more are turned off after the first answer of any kind,
            // because all the hours arrive in one response.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        });

        BrandCheckStatuBean bean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
        // The store id comes from the brand check status saved in app preferences; without it no
        // query is made and the list is never filled.
        if (bean != null && !TextUtils.isEmpty(bean.getStoreId())) {
            //查询营业时间
            api.searchStoreHourList(bean.getStoreId());

        }
    }

    @OnClick({R.id.tv_time_add, R.id.btn_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_add:
                //添加时间

                List<WorkTimeModel.BusinessHoursBean> list1 = getList();
                // Adding is blocked while any existing row lacks a start or an end, and the toast
                // names which one is missing, so at most one blank row exists at a time.
                if (list1 != null && list1.size() > 0) {
                    for (WorkTimeModel.BusinessHoursBean bean : list1) {
                        if (TextUtils.isEmpty(bean.getStartBusinessHours())) {
                            showToast("请选择开始时间");
                            return;
                        } else if (TextUtils.isEmpty(bean.getEndBusinessHours())) {
                            showToast("请选择结束时间");
                            return;
                        }
                    }
                }
                // With three rows this shows the cap toast; otherwise it appends a blank row and
                // refreshes the adapter, which binds pickers for the new row.
                if (getList() != null && getList().size() >= 3) {
                    showToast("已添加3个时间段");
                } else {
                    List<WorkTimeModel.BusinessHoursBean> list = getList();
                    if (list == null) return;
                    list.add(new WorkTimeModel.BusinessHoursBean("", ""));
                    _adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_ok:

                List<WorkTimeModel.BusinessHoursBean> list = getList();
                // Every row must have both a start and an end before any request is sent.
                for (WorkTimeModel.BusinessHoursBean bean : list) {
                    if (TextUtils.isEmpty(bean.getStartBusinessHours())) {
                        showToast("请选择开始时间");
                        return;
                    } else if (TextUtils.isEmpty(bean.getEndBusinessHours())) {
                        showToast("请选择结束时间");
                        return;
                    }
                }
                // An empty list is never sent.
                if (list != null && list.size() > 0) {
                    postAddTimeList(list);
                }
                break;
            case R.id.tv_cancel:
                // Cancel closes without saving; unsaved edits exist only in the in-memory list.
                finish();
                break;
            default:
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_worktime;
    }

    @Override
    protected int getSpacingInPixels() {
        // Rows are laid out with no spacing between them.
        return 0;
    }

}
