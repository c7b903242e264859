// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): short toast.
package com.yuanshenbin.basic.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
