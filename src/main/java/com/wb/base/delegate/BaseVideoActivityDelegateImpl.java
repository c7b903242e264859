/*
 * Activity delegate for video screens: it locks portrait, stores the activity for the parent's
 * later steps, and hides the status bar through ImmersionBar instead of colouring it.
 */
package com.wb.base.delegate;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class BaseVideoActivityDelegateImpl extends BaseActivityDelegateImpl {

    @Override
    public void onStatusBar(AppCompatActivity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = activity;
        ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }
}
