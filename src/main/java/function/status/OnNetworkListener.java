/*
 * Callback that StateLayoutManager calls when the user taps anywhere on its no-network view.
 */
package function.status;

/**
 * 无网络页面点击
 */
public interface OnNetworkListener {
    void onNetwork();
}
