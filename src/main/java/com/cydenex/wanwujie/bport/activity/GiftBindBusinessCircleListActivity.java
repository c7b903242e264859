/*
 * Shows a gift pack's name and the business circles bound to it. start passes the gift pack as a
 * serializable extra. initView reads it back, sets up a vertical list with its adapter and copies
 * the gift id into mId. initData then requests the bound circle list for that id, and the adapter
 * is filled only when the request succeeds with a non-empty list.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.BindBusinessCircleAdapter;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.BindBusinessCircleGiftListBean;
import com.cydenex.wanwujie.bport.bean.BindCircleBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;


public class GiftBindBusinessCircleListActivity extends BaseActivity {
    /**
     * The matching _ViewBinding class in the same package assigns these views directly, so the
     * fields stay package-private.
     */
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BindBusinessCircleGiftListBean.ListBean mGiftPackBean;
    private BindBusinessCircleAdapter mBindBusinessCircleAdapter;
    /**
     * Stays empty when no gift pack or gift id arrives, and the list request is then sent with an
     * empty id.
     */
    private String mId = "";

    public static void start (Context context,BindBusinessCircleGiftListBean.ListBean giftPackBean) {
        Intent intent = new Intent(context,GiftBindBusinessCircleListActivity.class);
        intent.putExtra("giftPackBean", giftPackBean);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("到店礼包")
                .builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without the extra, mGiftPackBean stays null and the name label keeps its layout text.
        if (null != intent && intent.hasExtra("giftPackBean")) {
            mGiftPackBean = (BindBusinessCircleGiftListBean.ListBean) intent.getSerializableExtra("giftPackBean");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mBindBusinessCircleAdapter = new BindBusinessCircleAdapter(this);
        recyclerView.setAdapter(mBindBusinessCircleAdapter);

        if (mGiftPackBean != null) {
            if (!TextUtils.isEmpty(mGiftPackBean.giftName)) {
                tvGiftName.setText(mGiftPackBean.giftName);
            }
            if (!TextUtils.isEmpty(mGiftPackBean.giftId)) {
                mId = mGiftPackBean.giftId;
            }
        }
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(mContext, api -> {
            // On an error, a null response or an empty list, the adapter keeps the data it already
            // has.
            if (ApiHelper.filterError(api)) {
                BindCircleBean bindCircleBean = JSONUtils.getObject(api.responseData, BindCircleBean.class);

                if (null != bindCircleBean) {
                    if ((bindCircleBean.list != null) && (bindCircleBean.list.size() > 0)) {
                        mBindBusinessCircleAdapter.setNewData(bindCircleBean.list);
                    }
                }
            }
        });
        // initView must already have set mId before this request is sent.
        businessCircleApi.getBusinessCircleList(mId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_bind_bussiness_circle;
    }
}
