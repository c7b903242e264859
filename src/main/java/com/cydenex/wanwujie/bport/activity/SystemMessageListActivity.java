/*
 * Shows system messages in a RefreshActivity list. loadListData requests the page held in kPage,
 * parses the body into SystemMessageBean, and passes its list to setListData. Each item is drawn
 * from item_system_message and shows a title, content and send time.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.SystemMessageBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class SystemMessageListActivity extends RefreshActivity<SystemMessageBean.ListBean> {
    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("系统消息").builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        // An error, a missing list or an empty list all pass an empty list to setListData.
        BusinessCircleApi api = new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                SystemMessageBean messageBean = JSONUtils.getObject(response.responseData, SystemMessageBean.class);
                if (messageBean != null && messageBean.list != null && messageBean.list.size() > 0) {
                    setListData(messageBean.list);
                } else {
                    setListData(new ArrayList<>());
                }
            } else {
                setListData(new ArrayList<>());
            }
        });

        // The request carries kPage as the page to fetch.
        api.getSystemMessage(kPage);
    }

    @Override
    public int getLayoutId() {
        // This screen reuses the activity_fans layout.
        return R.layout.activity_fans;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_system_message));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object value) {
        SystemMessageBean.ListBean bean = (SystemMessageBean.ListBean) value;
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        // Each empty field falls back to an empty string, which also clears text left on a
        // recycled row; a null bean leaves whatever the row already showed.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.title)){
                tvTitle.setText(bean.title);
            }else {
                tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.sendTime)){
                tvTime.setText(bean.sendTime);
            }else {
                tvTime.setText("");
            }
            if (!TextUtils.isEmpty(bean.content)){
                tvContent.setText(bean.content);
            }else {
                tvContent.setText("");
            }
        }
    }


}
