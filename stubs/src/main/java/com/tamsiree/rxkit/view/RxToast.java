// Stand-in for RxTool's (com.tamsiree.rxkit) RxToast: a plain Toast with the application context.
package com.tamsiree.rxkit.view;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class RxToast {

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShort(text);
        }
    }
}
