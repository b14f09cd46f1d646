package com.amap.api.maps2d;

/**
 * Stand-in for the 2D map engine's set-up: its version.
 */
public class MapsInitializer {

    public static String getVersion() {
        return "stand-in";
    }
}
