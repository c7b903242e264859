package function;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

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
        // UtilCode (its ToastUtils backs showToast) finds the app through this; its own start-up
        // provider is not merged into the manifest.
        Utils.init(this);
    }
}
