/*
 * Callback set with one method for each activity lifecycle step, restart included.
 */
package function.listener;

/**
 * Activity生命周期监听
 */
public interface LifeCycleListener {

    void onCreate();

    void onStart();

    void onReStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
