package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

/**
 * Declares no members; its nested listener receives Location updates.
 */
public interface RVLocationSource {

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

}
