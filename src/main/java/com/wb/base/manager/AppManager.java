/*
 * Holds app-wide configuration and runs startup setup. initialization must be called first. It
 * stores the Application, the debug flag, the header and the network listener. It then sets the VM
 * policy, configures networking, which reads the stored header and listener, and configures
 * developer mode, which reads the debug flag. The other setters are chained off getInstance() and
 * return this. mContext, isDebug, appType and APPLICATION_ID are static, while the WeChat and map
 * values live on the instance, so those values persist only through the singleton.
 */
package com.wb.base.manager;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.wb.base.network.FromJsonImpl;
import com.wb.base.network.NetDialogImpl;
import com.wb.base.network.PrintLogImpl;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yuanshenbin.basic.util.ToastUtils;
import com.yuanshenbin.developMode.DevelopConfig;
import com.yuanshenbin.developMode.DevelopMode;
import com.yuanshenbin.developMode.LogModel;
import com.yuanshenbin.developMode.SystemApiModel;
import com.yuanshenbin.network.IDevelopMode;
import com.yuanshenbin.network.IHeader;
import com.yuanshenbin.network.INetworkListener;
import com.yuanshenbin.network.IToastFailed;
import com.yuanshenbin.network.NetworkConfig;
import com.yuanshenbin.network.manager.NetworkManager;
import com.yuanshenbin.network.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static Application mContext;
    private static boolean isDebug;
    private static String APPLICATION_ID;
    private static AppManager instance;
    /**
     * Creates the instance lazily on the first call, when none exists yet.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                instance = new AppManager();
            }
        }
        return instance;
    }
    private IHeader mIHeader;
    private INetworkListener mINetworkListener;

    /**
     * The fields are assigned before the init steps because initNetwork and initDevelopMode read
     * them.
     */
    public void initialization(Application context, boolean debug, IHeader iHeader, INetworkListener iNetworkListener) {
        mContext = context;
        isDebug = debug;
        mIHeader = iHeader;
        mINetworkListener = iNetworkListener;
        inin70Config();
        initImageLoad();
        initNetwork();
        initDevelopMode();
    }

    private void initNetwork() {
        // Both timeouts are 30 * 1000 = 30000 ms. The response cache is on, cookie storage is off,
        // and retry(0) gives each request a single attempt.
        InitializationConfig config = InitializationConfig.newBuilder(mContext)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .cacheStore(new DBCacheStore(mContext).setEnable(true))
                .cookieStore(new DBCookieStore(mContext).setEnable(false))
                .retry(0)
                .build();
        // NoHttp debug logging is switched on whatever value isDebug holds.
        Logger.setDebug(true);
        NetworkManager.getInstance().InitializationConfig(new NetworkConfig.Builder()
                .fromJson(new FromJsonImpl())
                .printLog(new PrintLogImpl())
                .dialog(new NetDialogImpl())
                .developMode(new IDevelopMode() {
                    @Override
                    public void onRecord(RecordModel record) {
                        // Copies each recorded request's URL, params, result, request time,
                        // connection quality, bandwidth and headers into the developer-mode log.
                        DevelopMode.getInstance().addLog(new LogModel(record.getUrl(), record.getParam(), record.getResult(), record.getRequestTime(), record.getConnectionQuality(), record.getKBitsPerSecond(), record.getHeaders()));
                    }
                })
                .header(mIHeader)
                .networkLinstener(mINetworkListener)
                .noHttpConfig(config)
                .toastFailed(new IToastFailed() {
                    @Override
                    public void onFailed(Exception e) {
                        // A failed request shows the exception message as a short toast on the
                        // Application context.
                        ToastUtils.shortToast(mContext, e.getMessage());
                    }
                })
                .build());
    }

    private void inin70Config() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    private void initImageLoad() {

    }


    /**
     * Logger output uses a pretty format with thread info, two method lines at offset 5, and the
     * tag "@@@".
     */
    private void initLog() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(5)
                .tag("@@@")
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every log line depends on the debug flag, so nothing prints when initialization
                // received debug false.
                return isDebug();
            }
        });
    }


    /**
     * Needs mContext and the debug flag, so call it only after initialization has stored them. It
     * uses the window display mode.
     */
    public void initDevelopMode() {
        DevelopMode.getInstance().InitializationConfig(new DevelopConfig.Builder(mContext)
                .debug(isDebug())
                .mode(DevelopConfig.Mode.WINDOW)
                .systemApi(getApiList())
                .build());
    }

    /**
     * Returns a new empty list on each call, so developer mode gets no system API entries.
     */
    public static List<SystemApiModel> getApiList() {
        List<SystemApiModel> apis = new ArrayList<>();
        return apis;
    }

    public Application getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return isDebug;
    }

    private static int appType;

    public int getAppType() {
        return appType;
    }

    /**
     * Writes the static field through the instance, so the value is shared by every reference to
     * AppManager.
     */
    public AppManager setAppType(int appType) {
        this.appType = appType;
        return this;
    }

    private String WeChatAppId;
    private String WeChatAppSecret;

    public String getWeChatAppId() {
        return WeChatAppId;
    }

    public AppManager setWeChatAppId(String appId) {
        this.WeChatAppId = appId;
        return this;
    }

    public String getWeChatAppSecret() {
        return WeChatAppSecret;
    }

    public AppManager setWeChatAppSecret(String appSecret) {
        this.WeChatAppSecret = appSecret;
        return this;
    }

    private String map_key;

    /**
     * Returns the same map_key field as getMapKey.
     */
    public String getMapAppId() {
        return map_key;
    }

    public AppManager setMapKey(String map_key) {
        this.map_key = map_key;
        return this;
    }

    public String getMapKey() {
        return map_key;
    }

    public String getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    /**
     * Sets a static field, so the value applies to the whole class.
     */
    public AppManager setAPPLICATION_ID(String APPLICATION_ID) {
        this.APPLICATION_ID = APPLICATION_ID;
        return this;
    }
}
