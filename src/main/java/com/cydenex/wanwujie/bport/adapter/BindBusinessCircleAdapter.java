/*
 * Fills each row of a list of bound business circles with the circle's district name in a single
 * text view. Tapping that text opens the circle's detail page in a title-less web view, whose
 * address is a fixed H5 base with the district id appended.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.cydenex.wanwujie.bport.bean.BindCircleBean;
import com.cydenex.wanwujie.bport.constant.H5Constant;

public class BindBusinessCircleAdapter extends BaseQuickAdapter<BindCircleBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public BindBusinessCircleAdapter(Context context) {
        super(R.layout.item_gift_bind_business_circle, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BindCircleBean.ListBean bean) {
        TextView tvContent = holder.getView(R.id.tv_content);

        if (bean != null) {

            if (!TextUtils.isEmpty(bean.districtName)) {
                tvContent.setText(bean.districtName);
            } else {
                // Cleared explicitly so a recycled row does not keep the previous circle's name.
                tvContent.setText("");
            }
            tvContent.setOnClickListener(v -> {
                // With an empty or null id no address is built and the tap does nothing.
                if (!TextUtils.isEmpty(bean.districtId)) {
                    WebViewNoTitleBarActivity.forward(mContext, H5Constant.BUSINESS_CIRCLE_DETAIL + bean.districtId);
                }
            });
        }
    }
}
