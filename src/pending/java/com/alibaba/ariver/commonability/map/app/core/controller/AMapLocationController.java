package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.amap.api.location.AMapLocationClient;

/**
 * Wraps an AMapLocationClient; isLocating() is true exactly while that client exists, whether or
 * not it was started.
 */
public class AMapLocationController extends LocationController {
    protected AMapLocationClient locationClient;

    public AMapLocationController(H5MapContainer container) {
        super(container);
    }


    @Override
    protected boolean releaseLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Cleared even when already null, so isLocating() reports false after every release.
        locationClient = null;
        return false;
    }

    @Override
    protected boolean startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
            return true;
        } else {
            // With no client there is nothing to start, so the caller gets false.
            return false;
        }
    }


    @Override
    protected boolean stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        return false;
    }

    @Override
    protected boolean isLocating() {
        return locationClient != null;
    }


}
