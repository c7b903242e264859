/*
 * Hands out one process-wide Otto bus whose post switches to the main thread when called from
 * another thread, so subscribers always run on the main thread.
 */
package function.base.event;

import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import function.utils.ThreadUtils;

/**
 * 全局Otto事件总线。事件总在主线程分发：从子线程post的事件转到主线程再分发。
 */
public final class BusProvider {

    private static final Bus BUS = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        MainThreadBus() {
            // ThreadEnforcer.ANY lets register and post run on any thread; post then does the
            // switch.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // MainThreadBus.super reaches Bus.post, so the runnable does not loop back into
                // this override.
                ThreadUtils.runOnUiThread(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
