/*
 * Callback that StateLayoutManager calls when the user taps the retry targets of its error view.
 */
package function.status;

/**
 * 错误页面点击重试
 */
public interface OnRetryListener {
    void onRetry();
}
