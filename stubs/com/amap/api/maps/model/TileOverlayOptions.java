package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's tile layer options: the tile source of a new layer, its caches
 * (disk and memory, each on or off and its size) and layer order.
 */
public class TileOverlayOptions {

    TileProvider tileProvider;
    boolean diskCacheEnabled = true;
    boolean memoryCacheEnabled = true;
    int memCacheSize;
    int diskCacheSize;
    boolean visible = true;
    float transparency;

    public TileOverlayOptions diskCacheSize(int size) {
        this.diskCacheSize = size;
        return this;
    }
    float zIndex;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        this.memCacheSize = size;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** 0 is opaque, 1 fully clear. */
    public TileOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }
}
