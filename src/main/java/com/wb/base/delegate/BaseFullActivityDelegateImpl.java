/*
 * Activity delegate that only locks portrait orientation, skipping the parent's status-bar styling
 * and its mActivity assignment.
 */
package com.wb.base.delegate;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

public class BaseFullActivityDelegateImpl extends BaseActivityDelegateImpl {

    @Override
    public void onStatusBar(AppCompatActivity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
