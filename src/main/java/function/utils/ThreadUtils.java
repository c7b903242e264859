package function.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORK_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Always posted to the main looper, also when called on the main thread, so the task runs
     * after the caller has returned.
     */
    public static void runOnUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        WORK_EXECUTOR.execute(runnable);
    }
}
