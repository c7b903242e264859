package function;

import android.app.Application;

/**
 * 基础Application，保存当前实例供工具类取Context
 */
public class BaseAppContext extends Application {

    private static BaseAppContext instance;

    /**
     * Null until onCreate has run.
     */
    public static BaseAppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
