package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the map engine's location source: the map starts it with a listener that takes
 * each new own location, and stops it.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
