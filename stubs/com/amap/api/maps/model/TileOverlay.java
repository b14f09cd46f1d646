package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the map engine's tile layer on a map: its tile source; removing it takes it off
 * its map.
 */
public class TileOverlay {

    private final AMap mMap;
    private final TileProvider mTileProvider;

    public TileOverlay(AMap map, TileOverlayOptions options) {
        mMap = map;
        mTileProvider = options != null ? options.tileProvider : null;
    }

    public TileProvider getTileProvider() {
        return mTileProvider;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
