package com.alibaba.ariver.commonability.map.sdk.utils;

/**
 * Stand-in for the mini-app map component's SDK context: tells which map engine (2D or 3D map,
 * the web map or the foreign one) an object belongs to.
 */
public interface MapSDKContext {

    enum MapSDK {
        AMap2D, AMap3D, WebMap, Google
    }

    MapSDK getMapSDK();

    boolean isGoogleMapSdk();

    /** Whether coordinates go through the compatibility step first; the stand-in engines need none. */
    default boolean needMapCompat() {
        return false;
    }

    /**
     * Whether points between two places are worked out on the map's projection (screen pixels)
     * rather than on plain degrees: the 3D map has a projection here, the others none.
     */
    default boolean useProjection() {
        return getMapSDK() == MapSDK.AMap3D;
    }
}
