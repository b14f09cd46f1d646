/*
 * Connects the AMap location client to the LocationController lifecycle. activate creates one
 * client on demand, and its listener wraps each fix in an H5MapLocation before passing it to the
 * inherited onLocationChanged. The overridden hooks startLocation, stopLocation, releaseLocation
 * and isLocating all depend on whether that client exists. After releaseLocation, activate must
 * run again before startLocation can return true.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationController extends LocationController {
    protected AMapLocationClient locationClient;

    public AMapLocationController(H5MapContainer container) {
        super(container);
    }


    /**
     * The client is made on the first start and lives until release.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(container.getContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The qualified this sends the fix to the outer controller's handler rather
                    // than the anonymous listener's own method.
                    AMapLocationController.this.onLocationChanged(new H5MapLocation(aMapLocation));
                }
            });
        }
        // The client is assigned before the parent runs, so any startLocation reached from
        // super.activate finds it non-null.
        super.activate(listener);
    }

    @Override
    protected boolean releaseLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the destroyed client makes isLocating false and makes the next activate build a
        // fresh client.
        locationClient = null;
        return false;
    }

    @Override
    protected boolean startLocation() {
        // Returns true only when a client exists; before the first activate or after release, this
        // does nothing and reports false.
        if (locationClient != null) {
            locationClient.startLocation();
            return true;
        } else {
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
        // This reports that a client exists, not that fixes are arriving, so it stays true after
        // stopLocation.
        return locationClient != null;
    }


}
