// Stand-in for AMap location SDK's (com.amap.api.location) AMapLocationClient, a device location service: the fix
// is the newest last known location of Android's LocationManager; without one (or without the location
// permission) the listener gets an error. Reports come on the main looper, once or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** 缺少定位权限 */
    static final int ERROR_NO_PERMISSION = 12;
    /** 没有可用的定位结果 */
    static final int ERROR_NO_FIX = 13;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mOption.onceLocation) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, Math.max(1000, mOption.interval));
            }
            if (mListener != null) {
                mListener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /**
     * Unlike the AMap service, which works out a fresh position, this never asks a provider for a
     * new fix, so the result can be as old as the last one any app obtained.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs", ERROR_NO_PERMISSION, "缺少定位权限");
        }
        return best == null ? new AMapLocation("lbs", ERROR_NO_FIX, "定位失败，没有可用的位置") : new AMapLocation(best);
    }
}
