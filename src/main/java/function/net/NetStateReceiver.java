/*
 * Keeps a static observer list and a single receiver for connectivity broadcasts. The receiver is
 * registered on the application context by the first registerObserver call that finds the
 * application set. Each broadcast reads the current network type through NetUtils and tells every
 * observer either that type or a disconnect.
 */
package function.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import function.BaseAppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络变化并通知观察者。第一个观察者注册时在Application上注册本广播。
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> sObservers = new ArrayList<>();
    private static NetStateReceiver sReceiver;

    /**
     * Null is ignored, and an observer already listed is not added twice.
     */
    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer == null) {
            return;
        }
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
        Context context = BaseAppContext.getInstance();
        // If the application instance is not set yet, registration waits for a later call.
        if (sReceiver == null && context != null) {
            sReceiver = new NetStateReceiver();
            context.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Reads the current state, so it is right even before any broadcast has come.
     */
    public static boolean isNetworkAvailable() {
        return NetUtils.getNetType(BaseAppContext.getInstance()) != NetUtils.NetType.NONE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type is read once per broadcast, so every observer gets the same answer.
        NetUtils.NetType type = NetUtils.getNetType(context);
        List<NetChangeObserver> observers;
        synchronized (NetStateReceiver.class) {
            // The copy is taken under the class lock, so observers can register during the loop
            // without breaking the iteration.
            observers = new ArrayList<>(sObservers);
        }
        for (NetChangeObserver observer : observers) {
            if (type == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
