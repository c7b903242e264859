/*
 * Shows a pull-to-refresh, paged fans list in which each row has an avatar, a name and a time. The
 * refresh base class calls loadListData for the page held in kPage. The API callback turns the
 * JSON response into a FansBean and feeds its list to setListData, and the base class then builds
 * and fills each row through getViewHolder and BindViewHolder.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.FansBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class FansListActivity extends RefreshActivity<FansBean.ListBean> {

    public static void start(Context context){
        Intent intent = new Intent(context, FansListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("粉丝").builder();
    }

    @Override
    public void loadListData() {
        // The callback maps an error result, a null or empty parsed list and a non-empty list onto
        // setListData. Only the last carries rows, so the base class receives a non-null list on
        // every response.
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext, api ->{
            if (ApiHelper.filterError(api)){
                FansBean fansBean = JSONUtils.getObject(api.responseData, FansBean.class);
                if ((fansBean != null) && (fansBean.list != null) && (fansBean.list.size() > 0)){
                    // A page replaces the list on refresh and is appended on load-more. Empty and
                    // failed results both pass a fresh empty list.
                    setListData(fansBean.list);
                }else {
                    setListData(new ArrayList<>());
                }
            }else {
                setListData(new ArrayList<>());
            }
        });
        // kPage is the page number kept by the refresh base class.
        businessCircleApi.getFansList(kPage);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_fans));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        FansBean.ListBean listBean = (FansBean.ListBean) item;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        CircleImageView img_avatar = baseViewHolder.findViewById(R.id.img_avatar);
        TextView tv_name = baseViewHolder.findViewById(R.id.tv_name);
        TextView tv_time = baseViewHolder.findViewById(R.id.tv_time);

        // A null item leaves the recycled row showing whatever it held before.
        if (listBean != null){
            ImageLoader.loadImage(mContext,img_avatar,listBean.avatar,R.mipmap.default_nor_avatar);

            // Empty or null fields are set to an empty string rather than skipped, because rows
            // are recycled and would otherwise keep the previous fan's text.
            if (!TextUtils.isEmpty(listBean.userName)){
                tv_name.setText(listBean.userName);
            }else {
                tv_name.setText("");
            }

            if (!TextUtils.isEmpty(listBean.createTime)){
                tv_time.setText(listBean.createTime);
            }else {
                tv_time.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }
}
