/**
 * Stand-in for the map SDK's AMapLocation: one position the location service reported, an
 * android.location.Location, with the service's error code (0 for a fix).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The location service has no position source (no location device here). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
