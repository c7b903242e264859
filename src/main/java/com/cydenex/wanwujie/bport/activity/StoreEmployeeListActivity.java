/*
 * Shows the store's employees in a refreshable list. loadListData fetches page kPage through
 * BusinessCircleApi, parses an EmployeeManagerBean and passes its list to setListData, or an empty
 * list on failure. BindViewHolder fills each row with the avatar, nickname, user name and phone.
 * The activity stays registered with EventBus for its lifetime and reloads from the first page
 * when an employee-add event arrives.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.EmployeeManagerBean;
import com.cydenex.wanwujie.bport.event.EventModel;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreEmployeeListActivity extends RefreshActivity<EmployeeManagerBean.ListBean> implements View.OnClickListener {

    @Override
    protected void initData() {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreEmployeeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("员工管理").builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy; without that matching
        // unregister, the bus would keep a reference to the destroyed activity and still deliver
        // events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected int getSpacingInPixels() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void loadListData() {
        getEmployeeList();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Every view type gets the same row layout, so viewType is ignored.
        return new BaseViewHolder(inflateContentView(R.layout.item_employee_manager_layout));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object object) {
        EmployeeManagerBean.ListBean bean = (EmployeeManagerBean.ListBean) object;
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CircleImageView avatar = (CircleImageView)viewHolder.findViewById(R.id.img_avatar);
        TextView tvEmployeName = (TextView)viewHolder.findViewById(R.id.tv_employee_name);
        TextView tvName = (TextView)viewHolder.findViewById(R.id.tv_name);
        TextView tvEmployeePhone = (TextView) viewHolder.findViewById(R.id.tv_employee_phone);

        // default_nor_avatar_head is passed as the fallback drawable for the avatar.
        ImageLoader.loadImage(mContext,avatar,bean.headImgPath,R.drawable.default_nor_avatar_head);
        // Each text is reset to "" when empty because rows are recycled; without the else, a row
        // whose bean lacks a nickname, phone or user name would keep the previous employee's text.
        if (!TextUtils.isEmpty(bean.nickName)) {
            tvEmployeName.setText(bean.nickName);
        } else {
            tvEmployeName.setText("");
        }
        if (!TextUtils.isEmpty(bean.phone)) {
            tvEmployeePhone.setText(bean.phone);
        } else {
            tvEmployeePhone.setText("");
        }
        if (!TextUtils.isEmpty(bean.userName)) {
            tvName.setText(bean.userName);
        } else {
            tvName.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
    }



    /**
     * 获取员工列表
     */
    private void getEmployeeList(){
        // Each response calls setListData exactly once, with an empty list when the call fails,
        // the body does not parse, or the list is null or empty.
        new BusinessCircleApi(mContext, (api) -> {
            if (ApiHelper.filterError(api)) {
                EmployeeManagerBean object = JSONUtils.getObject(api.responseData, EmployeeManagerBean.class);
                if (object != null && object.list != null && object.list.size() > 0) {
                    setListData(object.list);
                } else {
                    setListData(new ArrayList<>());
                }
            } else {
                setListData(new ArrayList<>());
            }
        }).getEmployeeList(kPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // ThreadMode.MAIN delivers this on the main thread, so the reload below can update views
        // directly.
        int eventID = event.getEventPoint();
        // An employee-add event reloads from the first page; all other events are ignored.
        if (eventID == EventModel.TYPE_EVENT_SHOP_EMPLOYEE_ADD) {
            loadFirstRefreshData();
        }
    }
}
