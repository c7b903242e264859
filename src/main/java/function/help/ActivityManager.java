package function.help;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈管理
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call first drops destroyed activities from the stack. A destroyed or already listed
     * activity is not added, so UiActivity's call from onDestroy removes that activity instead of
     * keeping it.
     */
    public synchronized void addActivity(Activity activity) {
        Iterator<Activity> it = mActivities.iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        if (activity != null && !activity.isDestroyed() && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
