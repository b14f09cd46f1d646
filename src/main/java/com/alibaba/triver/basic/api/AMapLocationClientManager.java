/*
 * Holds one lazily created AMapLocationClient for the whole process behind a
 * double-checked-locking singleton. getClient builds the client on the first call that passes a
 * non-null Context. destroyClient stops and destroys it and clears the field, so the next
 * getClient builds a new one.
 */
package com.alibaba.triver.basic.api;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class AMapLocationClientManager {

    /**
     * volatile so the double-checked lock publishes a fully built instance.
     */
    private static volatile AMapLocationClientManager instance;
    private AMapLocationClient locationClient;

    public static AMapLocationClientManager getInstance() {

        if (instance == null) {
            synchronized (AMapLocationClientManager.class) {
                if (instance == null) {
                    instance = new AMapLocationClientManager();
                }
            }
        }
        return instance;
    }

    private AMapLocationClientManager() {
    }

    public AMapLocationClient getClient(Context ctx) {
        // Later contexts are ignored once a client exists; with a null context and no client this
        // returns null.
        if (ctx != null && locationClient == null) {
            locationClient = new AMapLocationClient(ctx);
        }
        return locationClient;
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroyClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
