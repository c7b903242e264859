package function.utils;

import android.text.TextUtils;

/**
 * 短时Toast，可在任意线程调用
 */
public class ToastUtils {

    /**
     * Empty messages are skipped; UtilCode's toast shows on the main thread from any thread.
     */
    public static void show(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
        }
    }
}
