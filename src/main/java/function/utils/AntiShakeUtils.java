package function.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防抖：同一控件短时间内重复点击视为无效
 */
public class AntiShakeUtils {

    private static final long INTERVAL = 1000L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    /**
     * Returns true when the same view had a valid click less than a second ago. Each view keeps
     * its own time, so different views do not block each other.
     */
    public static synchronized boolean isInvalidClick(View v) {
        if (v == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(v);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICK.put(v, now);
        return false;
    }
}
