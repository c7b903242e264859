/*
 * Wraps an AMap location client for continuous high-accuracy positioning and forwards each fix or
 * error to a LocationCallBack. getInstance builds a new instance, stores it in the static util
 * field, attaches a listener and configures the client. startLocation then begins updates and
 * registers the callback, stopLocation halts them and drops the callback, and destroyLocation
 * releases the client. getInstance must be called with a non-null context before starting or
 * stopping.
 */
package com.wb.base.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapLocationUtil {
    private LocationCallBack callBack;
    private AMapLocationListener listener;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient client;
    private static MapLocationUtil util ;
    public static MapLocationUtil getInstance(Context context){
        MapLocationUtil own = util = new MapLocationUtil();
        util.listener = aMapLocation -> {
            // The callback is read from the instance that built this listener, so each client's
            // updates go to its own callback and are dropped after stop or destroy clears it.
            LocationCallBack callBack = own.callBack;
            if (null == callBack){
                return;
            }
            if (null != aMapLocation){
                // An error code of 0 marks a usable fix; any other code goes to onError with the
                // SDK's error text, and a null location is reported as code -1.
                if (aMapLocation.getErrorCode() == 0 ) {
                    callBack.onSuccess(aMapLocation);
                } else {
                    callBack.onError(aMapLocation.getErrorCode(),aMapLocation.getErrorInfo());
                }
            }else {
                callBack.onError(-1,"未知错误");
            }
        };
        util.initLocation(context);
        return util;
    }

    private void initLocation(Context context){

        if (client == null || mLocationOption == null){
            // A null context leaves client unset, and the start and stop methods need it set.
            if (context == null) return;
            client = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            client.setLocationListener(listener);

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
            mLocationOption.setOnceLocation(false);//设置为连续定位
            mLocationOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
            mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
            mLocationOption.setWifiScan(false); //关闭wifi扫描
            mLocationOption.setMockEnable(false);//不使用模拟位置
            // While started, fixes arrive about every 6000 ms, each with reverse-geocoded address
            // data.
            mLocationOption.setInterval(6000);//设置连续定位的时间间隔
            client.setLocationOption(mLocationOption);

        }
    }
    public void startLocation(LocationCallBack callBack){
        client.startLocation();
        this.callBack = callBack;
    }
    public void stopLocation(){
        client.stopLocation();
        callBack= null;
    }
    /**
     * client is null-checked, so a second call does no further work; starting or stopping
     * afterwards needs a fresh instance from getInstance.
     */
    public void destroyLocation(){
        if (null!= client){
            client.onDestroy();
            client = null;
        }
        util = null;
        callBack = null;
    }
    public interface LocationCallBack{
        void onSuccess(AMapLocation aMapLocation);
        void onError(int code, String msg);
    }
}
