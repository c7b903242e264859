/*
 * Shows a static confirmation screen with the same title as the complaint form. It has no views or
 * data to prepare, so initView and initData are empty.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;

import com.cydenex.wanwujie.bport.R;

import function.base.activity.BaseActivity;
import function.utils.navigationbar.NavigationBar;

/**
 * Description: 投诉结果
 */
public class ComplaintResultActivity extends BaseActivity {

    /**
     * Started by ComplaintActivity after a successful submission. That activity then finishes, so
     * pressing back here does not return to the form.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ComplaintResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_result;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("投诉")
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
