package com.amap.api.maps.model;

import java.net.URL;

/**
 * Stand-in for the map engine's tile source: a tile's address (x, y, zoom) or its bytes, and the
 * zoom levels it serves; a source gives one or the other.
 */
public interface TileProvider {

    default URL getTileUrl(int x, int y, int zoom) {
        return null;
    }

    default byte[] getTile(int x, int y, int zoom) {
        return null;
    }

    default int getMaxLevel() {
        return 20;
    }

    default int getMinLevel() {
        return 3;
    }
}
