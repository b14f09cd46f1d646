/**
 * Stand-in for the map SDK's AMapLocation: one position the location service reported, an
 * android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
