/*
 * Renders each business circle as a card whose colours, tag icon, status label and pending-items
 * count depend on the member's role string, then fills in the name and three counters with capped,
 * abbreviated formatting. Three click targets lead out: the card itself and the pending-items
 * strip each open a web page built from an H5 base plus the district id, while the share strip
 * hands the id to a listener the host registers through setOnShareClickListener. All three do
 * nothing unless the district id is non-empty.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.cydenex.wanwujie.bport.bean.BusinessCircleBean;
import com.cydenex.wanwujie.bport.constant.H5Constant;

import function.utils.NumUtils;

public class BusinessCircleAdapter extends BaseQuickAdapter<BusinessCircleBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Null until setOnShareClickListener is called; share taps are ignored while it stays null.
     */
    private shareClickListener mShareClickListener;

    /**
     * Receives the district id of the card whose share strip was tapped; it is only called with a
     * non-empty id.
     */
    public interface shareClickListener {
        void share(String districtId);
    }

    public void setOnShareClickListener(shareClickListener shareClickListener) {
        mShareClickListener = shareClickListener;
    }

    public BusinessCircleAdapter(Context context) {
        super(R.layout.item_business_circle, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCircleBean bean) {
        TextView tvBusinessCircleName = holder.getView(R.id.tv_business_circle_name);
        TextView tvClassify = holder.getView(R.id.tv_classify);
        TextView tvShopNum = holder.getView(R.id.tv_shop_num);
        TextView tvFansNum = holder.getView(R.id.tv_fans_num);
        ImageView imgTag = holder.getView(R.id.img_tag);
        TextView tvApplyNum = holder.getView(R.id.tv_apply_num);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView imgRedPoint = holder.getView(R.id.img_red_point);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        RelativeLayout layoutBgTop = holder.getView(R.id.layout_bg_top);
        RelativeLayout layoutApply = holder.getView(R.id.layout_apply);
        LinearLayout layoutShare = holder.getView(R.id.layout_share);
        View view1 = holder.getView(R.id.view1);
        View view2 = holder.getView(R.id.view2);


        if (bean != null) {
            // Styling depends on the member's role in the circle
            if (!TextUtils.isEmpty(bean.roleName)) {
                String roleName = bean.roleName;
                // Three styles: the "盟主" role gets a blue header with white text, while "副盟主" and
                // every other role get a light header with grey text. When roleName is empty or
                // null no branch runs, and the row keeps whatever styling its recycled views
                // already had.
                switch (roleName) {
                    case "盟主":
                        // Only these two roles see the count: auditNum 3 puts 3 in the label and
                        // shows the red dot, while 0 puts 0 in the label with the dot hidden.
                        tvApplyNum.setText(String.format("待处理事项（%s）", bean.auditNum));
                        imgRedPoint.setVisibility(bean.auditNum > 0 ? View.VISIBLE : View.GONE);
                        layoutApply.setEnabled(true);
                        tvBusinessCircleName.setTextColor(Color.parseColor("#FFFFFF"));
                        tvClassify.setTextColor(Color.parseColor("#F0F0F0"));
                        tvShopNum.setTextColor(Color.parseColor("#F0F0F0"));
                        tvFansNum.setTextColor(Color.parseColor("#F0F0F0"));
                        layoutBgTop.setBackgroundResource(R.drawable.shape_6478d3_4dp_top);
                        layoutApply.setBackgroundResource(R.drawable.shape_ebefff_4dp_bottom);
                        layoutShare.setBackgroundResource(R.drawable.shape_ebefff_4dp_bottom);

                        imgTag.setImageResource(R.mipmap.icon_leader);
                        // For this role the tag is shown and the status label hidden whatever
                        // auditState holds.
                        imgTag.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        imgArrow.setImageResource(R.drawable.ic_arrow_right_white);
                        view1.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                        view2.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                        break;
                    case "副盟主":
                        tvApplyNum.setText(String.format("待处理事项（%s）", bean.auditNum));
                        imgRedPoint.setVisibility(bean.auditNum > 0 ? View.VISIBLE : View.GONE);
                        layoutApply.setEnabled(true);
                        tvBusinessCircleName.setTextColor(Color.parseColor("#4A4A4A"));
                        tvClassify.setTextColor(Color.parseColor("#989898"));
                        tvShopNum.setTextColor(Color.parseColor("#989898"));
                        tvFansNum.setTextColor(Color.parseColor("#989898"));
                        layoutBgTop.setBackgroundResource(R.drawable.shape_ffeff0_4dp_top);
                        layoutApply.setBackgroundResource(R.drawable.shape_ffeff0_4dp_bottom);
                        layoutShare.setBackgroundResource(R.drawable.shape_ffeff0_4dp_bottom);

                        imgTag.setImageResource(R.mipmap.icon_leader_);
                        imgArrow.setImageResource(R.drawable.ic_arrow_right_black);
                        view1.setBackgroundColor(Color.parseColor("#33989898"));
                        view2.setBackgroundColor(Color.parseColor("#33989898"));

                        // An auditState of "1" swaps the tag for the status label; any other
                        // value, including null, shows the tag instead.
                        if (TextUtils.equals("1", bean.auditState)) {
                            tvStatus.setVisibility(View.VISIBLE);
                            imgTag.setVisibility(View.GONE);
                        } else {
                            tvStatus.setVisibility(View.GONE);
                            imgTag.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Any role other than the two above shows no count and no red dot, and the tag
                    // stays hidden; only the status label still follows auditState.
                    default:
                        tvApplyNum.setText("待处理事项");
                        imgRedPoint.setVisibility(View.GONE);
                        layoutApply.setEnabled(true);
                        tvBusinessCircleName.setTextColor(Color.parseColor("#4A4A4A"));
                        tvClassify.setTextColor(Color.parseColor("#989898"));
                        tvShopNum.setTextColor(Color.parseColor("#989898"));
                        tvFansNum.setTextColor(Color.parseColor("#989898"));
                        layoutBgTop.setBackgroundResource(R.drawable.shape_ffeff0_4dp_top);
                        layoutApply.setBackgroundResource(R.drawable.shape_ffeff0_4dp_bottom);
                        layoutShare.setBackgroundResource(R.drawable.shape_ffeff0_4dp_bottom);
                        imgTag.setVisibility(View.GONE);
                        imgArrow.setImageResource(R.drawable.ic_arrow_right_black);
                        view1.setBackgroundColor(Color.parseColor("#33989898"));
                        view2.setBackgroundColor(Color.parseColor("#33989898"));

                        if (TextUtils.equals("1", bean.auditState)) {
                            tvStatus.setVisibility(View.VISIBLE);
                        } else {
                            tvStatus.setVisibility(View.GONE);
                        }
                        break;
                }
            }


            if (!TextUtils.isEmpty(bean.districtName)) {
                tvBusinessCircleName.setText(bean.districtName);
            } else {
                tvBusinessCircleName.setText("");
            }
            // The category count is capped at 9999: 10000 or more shows 9999, 1 to 9999 shows the
            // number itself, and zero or negative shows 0.
            if (bean.storeCategoryNums >= 10000) {
                tvClassify.setText(String.format("经营类别  %s", "9999"));
            } else if (bean.storeCategoryNums > 0) {
                tvClassify.setText(String.format("经营类别  %s", bean.storeCategoryNums));
            } else {
                tvClassify.setText(String.format("经营类别  %s", "0"));
            }
            // From 10000 up, the store count is shown in units of 10000 with one decimal and a
            // trailing w, e.g. 25000 gives 25000 / 10000 = 2.5w; from 1000000 up it is fixed at
            // 99.9w. Counts of zero or below show 1 rather than 0.
            if (bean.storeNum >= 10000) {
                if (bean.storeNum >= 1000000) {
                    tvShopNum.setText(String.format("门店数量  %sw", "99.9"));
                } else {
                    tvShopNum.setText(String.format("门店数量  %sw", NumUtils.div(bean.storeNum + "", "10000", 1)));
                }
            } else if (bean.storeNum > 0) {
                tvShopNum.setText(String.format("门店数量  %s", bean.storeNum));
            } else {
                tvShopNum.setText(String.format("门店数量  %s", "1"));
            }
            // The fan count follows the same scheme with a higher cap: 10000 to 999999999 is
            // divided by 10000 to one decimal, e.g. 123000 gives 12.3w, and 1000000000 or more is
            // fixed at 99,999.9w; zero or below shows 0.
            if (bean.fansNum >= 10000) {
                if (bean.fansNum >= 1000000000) {
                    tvFansNum.setText(String.format("粉丝数量  %sw", "99,999.9"));
                } else {
                    tvFansNum.setText(String.format("粉丝数量  %sw", NumUtils.div(bean.fansNum + "", "10000", 1)));
                }
            } else if (bean.fansNum > 0) {
                tvFansNum.setText(String.format("粉丝数量  %s", bean.fansNum));
            } else {
                tvFansNum.setText(String.format("粉丝数量  %s", "0"));
            }

            // The listener field is read at tap time, so a listener registered after binding still
            // receives taps.
            layoutShare.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.districtId)) {
                    if (mShareClickListener != null) {
                        mShareClickListener.share(bean.districtId);
                    }
                }
            });

            layoutApply.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.districtId)) {
                    // The red dot is hidden as soon as the strip is tapped, before the page opens,
                    // without changing auditNum; rebinding the row shows it again for the two
                    // counted roles if auditNum is still above 0.
                    imgRedPoint.setVisibility(View.GONE);
                    WebViewNoTitleBarActivity.forward(mContext, H5Constant.PENDING_MATTER + bean.districtId);
                }
            });
            // Taps on the card outside the share and pending strips open the circle's detail page.
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.districtId)) {
                    WebViewNoTitleBarActivity.forward(mContext, H5Constant.BUSINESS_CIRCLE_DETAIL + bean.districtId);
                }
            });
        }
    }
}
