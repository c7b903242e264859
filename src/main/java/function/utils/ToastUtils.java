package function.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import function.BaseAppContext;

/**
 * 短时Toast，可在任意线程调用
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Empty messages are skipped. Off the main thread the toast is posted to the main looper.
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg) || BaseAppContext.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseAppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> show(msg));
        }
    }
}
