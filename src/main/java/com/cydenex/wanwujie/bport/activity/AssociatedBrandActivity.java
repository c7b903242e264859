/*
 * Collects a brand code and a store type, then links the current store to that brand in two server
 * steps. The click handler checks both inputs, then linkBrandStatus sends the code. When a brand
 * name comes back, brandTip asks for confirmation, and its confirm button calls linkBrand with the
 * code and the chosen type. On success the screen opens AssociatedBrandHaveActivity and closes
 * itself, while mStoreType is shared by the radio listener, the button-state checks and linkBrand.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.wb.base.view.dialog.PromptDialog;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.LinkBrandStatusBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import function.base.activity.BaseActivity;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;

public class AssociatedBrandActivity extends BaseActivity {
    @BindView(R.id.et_brand_code)
    EditText etBrandCode;
    @BindView(R.id.layout_brand)
    LinearLayout layoutBrand;
    @BindView(R.id.layout_store_type)
    LinearLayout layout_store_type;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.rb_franchise_store)
    RadioButton rbFranchiseStore;
    @BindView(R.id.rb_direct_store)
    RadioButton rbDirectStore;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Empty until a radio button is picked, then one of the two server store-type values set in
     * the radio listener; both the button look and the submit check test it for emptiness.
     */
    private String mStoreType = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, AssociatedBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("关联品牌")
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etBrandCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button looks selected only when the trimmed code and the store type are both
                // non-empty; for input "  AB12 " with no type chosen the result is false.
                // setSelected changes only the look, so the click handler still checks the inputs.
                boolean isSelected = !TextUtils.isEmpty(etBrandCode.getText().toString().trim())
                        && !TextUtils.isEmpty(mStoreType);
                btnOk.setSelected(isSelected);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Swaps the code row between the focus and neutral backgrounds, which also replaces an
        // earlier red error frame whenever focus changes.
        etBrandCode.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                layoutBrand.setBackgroundResource(R.drawable.shape_edittext_focus);
            } else {
                layoutBrand.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            }
        });
        // Keeps the two buttons exclusive, maps the checked one to its server value, resets any
        // red error frame on the type row and recomputes the button look as in onTextChanged.
        rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_franchise_store) {
                rbFranchiseStore.setChecked(true);
                rbDirectStore.setChecked(false);
                mStoreType = "FRANCHISEE_STORE";
            }
            if (checkedId == R.id.rb_direct_store) {
                rbFranchiseStore.setChecked(false);
                rbDirectStore.setChecked(true);
                mStoreType = "CHAIN_STORE";
            }
            layout_store_type.setBackgroundResource(R.drawable.shape_f7f8fa_4dp);
            boolean isSelected = !TextUtils.isEmpty(etBrandCode.getText().toString().trim())
                    && !TextUtils.isEmpty(mStoreType);
            btnOk.setSelected(isSelected);
        });
    }

    @OnClick({R.id.btn_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Focus is cleared first because the focus listener then paints the neutral
                // background; a red frame set before this would be overwritten.
                etBrandCode.clearFocus();
                // An empty code is reported before a missing store type, so one click shows at
                // most one red frame.
                if (TextUtils.isEmpty(etBrandCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写必填项");
                    layoutBrand.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                if (TextUtils.isEmpty(mStoreType)) {
                    ToastUtils.showShort("请选择门店类型");
                    layout_store_type.setBackgroundResource(R.drawable.shape_d66c72_4dp);
                    return;
                }
                linkBrandStatus();
                break;
            case R.id.tv_cancel:
                etBrandCode.clearFocus();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 品方确认弹窗
     */
    private void brandTip(String brandName) {
        // The "think again" button is the positive one and only dismisses; the negative button
        // carries the confirm action, dismissing before calling linkBrand.
        PromptDialog.builder(this)
                .setAutoDismiss(true)
                .setNoTitle(false)
                .setTitle("确认关联品牌？")
                .setMessage("确认关联品牌:【" + brandName + "】。关联后，门店可引用品牌方的商品，品牌方亦可查看门店的相关数据。", R.color.color_22242a)
                .setPositiveBtnStyle(R.dimen.sp_15, R.color.color_4a4a4a, R.drawable.transparent_bg)
                .setNegativeBtnStyle(R.dimen.sp_15, R.color.color_6478d3, R.drawable.transparent_bg)
                .setPositiveButton("我再想想", (dialog, i) -> dialog.dismiss())
                .setNegativeButton("确认关联品牌", (dialog, i) -> {
                    dialog.dismiss();
                    linkBrand();
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    /**
     * 关联品牌状态
     */
    private void linkBrandStatus() {
        // The dialog appears only when the response passes ApiHelper.filterError and parses to a
        // bean with a non-empty brandName; otherwise nothing more happens on this path.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                LinkBrandStatusBean bean = JSONUtils.getObject(api.responseData, LinkBrandStatusBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.brandName)) {
                    brandTip(bean.brandName);
                }
            }
        }).linkBrandStatus(etBrandCode.getText().toString().trim(), true);
    }

    /**
     * 关联品牌
     */
    private void linkBrand() {
        // Reads the code field again and sends it with mStoreType; on an accepted response the
        // next screen starts before this one finishes.
        new BusinessCircleApi(mContext, api -> {
            if (ApiHelper.filterError(api)) {
                showToast("关联成功");
                AssociatedBrandHaveActivity.start(this);
                finish();
            }
        }).linkBrand(etBrandCode.getText().toString().trim(), mStoreType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associate_brand;
    }
}
