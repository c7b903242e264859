package function.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 日志输出
 */
public class LogUtil {

    /**
     * Pretty-printed through Logger, so it shows only once a log adapter is added.
     */
    public static void json(String json) {
        Logger.json(json);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
