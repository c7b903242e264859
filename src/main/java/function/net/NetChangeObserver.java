/*
 * Receives connectivity changes: the connected network type, or a disconnect.
 */
package function.net;

/**
 * 网络变化观察者
 */
public interface NetChangeObserver {

    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
