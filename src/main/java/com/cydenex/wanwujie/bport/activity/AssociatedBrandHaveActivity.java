/*
 * Shows the brand the store is already linked to. initData sends one linkBrandStatus request with
 * an empty code. When the response passes ApiHelper.filterError and parses, it fills the name,
 * description and logo views.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.wb.base.custom.RoundAngleImageView;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.LinkBrandStatusBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

public class AssociatedBrandHaveActivity extends BaseActivity {
    @BindView(R.id.img_brand_logo)
    RoundAngleImageView imgBrandLogo;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_brand_desc)
    TextView tvBrandDesc;

    public static void start(Context context) {
        Intent intent = new Intent(context, AssociatedBrandHaveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("关联品牌")
                .builder();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        linkBrandStatus();
    }

    /**
     * 关联品牌状态
     */
    private void linkBrandStatus() {
        // An empty code is sent here, unlike AssociatedBrandActivity, which sends the typed code.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                LinkBrandStatusBean bean = JSONUtils.getObject(api.responseData, LinkBrandStatusBean.class);
                // A missing bean leaves the views as laid out; otherwise each text falls back to
                // an empty string when its field is empty.
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.brandName)) {
                    tvBrandName.setText(bean.brandName);
                } else {
                    tvBrandName.setText("");
                }
                if (!TextUtils.isEmpty(bean.information)) {
                    tvBrandDesc.setText(bean.information);
                } else {
                    tvBrandDesc.setText("");
                }
                // The logo load runs whether or not brandLogo is empty, with a default avatar
                // drawable passed as its last argument.
                ImageLoader.loadImage(this, imgBrandLogo, bean.brandLogo, R.drawable.default_nor_avatar_head);
            }
        }).linkBrandStatus("", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associate_brand_have;
    }
}
