// Stand-in for the UGCKit demo module's (com.tencent.qcloud.ugckit.utils) ToastUtil: a plain Toast with the application context.
package com.tencent.qcloud.ugckit.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
