package com.alibaba.ariver.commonability.map.app.core;

import android.location.Location;

import com.amap.api.location.AMapLocation;

/**
 * A location fix of the map with the location client's error code (0: a good fix).
 */
public class H5MapLocation extends Location {
    protected int errorCode;

    public H5MapLocation(Location location) {
        super(location);
        this.errorCode = getErrorCode(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The error code of any fix: a plain Location carries none (0).
     */
    public static int getErrorCode(Location location) {
        if (location instanceof H5MapLocation) {
            return ((H5MapLocation) location).errorCode;
        }
        if (location instanceof AMapLocation) {
            return ((AMapLocation) location).getErrorCode();
        }
        return 0;
    }

    /**
     * A text for the log: the fix's error code in words.
     */
    public static String getErrorInfo(Location location) {
        int code = getErrorCode(location);
        return code == 0 ? "success" : "location failed with code " + code;
    }
}
