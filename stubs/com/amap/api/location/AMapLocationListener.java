/** Stand-in for the map SDK's AMapLocationListener: told each position (or failure) the location client reports. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
