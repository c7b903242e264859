/*
 * Hosts three tabs of to-shop gift packs in a BaseTabPagerActivity: unbound business circle, bound
 * business circle, and expired. initData also fetches how many gift packs exist, and the plus icon
 * in the title bar opens creation only while that count is below four.
 */
package com.cydenex.wanwujie.bport.activity;

import androidx.fragment.app.Fragment;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.GiftNumBean;
import com.cydenex.wanwujie.bport.fragment.BindBusinessCircleFragment;
import com.cydenex.wanwujie.bport.fragment.InvalidationFragment;
import com.cydenex.wanwujie.bport.fragment.UnbindBusinessCircleFragment;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseTabPagerActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;

public class ToShopGiftListActivity extends BaseTabPagerActivity {
    /**
     * The gift pack count from the server. It stays 0 until getGiftPackNum answers, and keeps its
     * previous value if the request fails or the body does not parse.
     */
    private int mBusinessCircleGiftNum;

    @Override
    protected String[] getTitles() {
        // Titles match fragmentClasses by index, so both lists must keep the same order and
        // length.
        return new String[]{"未绑定商圈", "已绑定商圈", "已失效"};
    }

    @Override
    protected ArrayList<Fragment> fragmentClasses() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UnbindBusinessCircleFragment());
        fragmentList.add(new BindBusinessCircleFragment());
        fragmentList.add(new InvalidationFragment());
        return fragmentList;
    }

    @Override
    protected void initData() {
        super.initData();

        // The count is fetched here, after the base setup in super.initData.
        getGiftPackNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_to_shop_gift;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("到店礼包列表").setRightIcon(R.drawable.ic_add).setRightClickListener(v -> {
            // Example: with 3 packs, creation opens with no gift passed; with 4, a toast states
            // the limit. Before the count arrives it reads 0, so creation is allowed.
            if(mBusinessCircleGiftNum<4){
                CreateShopGiftActivity.start(mContext,null);
            }else{
                showToast("最多可创建4个到店礼包");
            }
        }).builder();
    }

    // 获取到店礼包数量
    private void getGiftPackNum() {
        BusinessCircleApi api = new BusinessCircleApi(mContext, response -> {
            if (ApiHelper.filterError(response)) {
                GiftNumBean bean = JSONUtils.getObject(response.responseData, GiftNumBean.class);
                if(bean!=null){
                    mBusinessCircleGiftNum = bean.num;
                }
            }
        });

        api.getGiftNum();
    }
}
