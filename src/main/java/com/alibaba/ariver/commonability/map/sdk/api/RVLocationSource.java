package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

/**
 * A source of the device location that the map starts with a listener for each new fix, and stops.
 */
public interface RVLocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

}
