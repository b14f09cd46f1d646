/**
 * Stand-in for the map SDK's AMapLocationClient: the location service of a context. There is no
 * location device or location server here (a plain stand-in): each started request fails the way the
 * SDK reports a failure, with one AMapLocation on the main thread that carries an error code and no
 * position (latitude and longitude 0); a stopped or destroyed client, or one whose listener was
 * unregistered, reports nothing.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (!started || l == null) {
                    return;
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                AMapLocation failure = new AMapLocation("lbs");
                failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                l.onLocationChanged(failure);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
