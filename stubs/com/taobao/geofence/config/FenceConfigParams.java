/**
 * Stand-in for the geofence service's FenceConfigParams: its tuning values, here the defaults (the
 * shortest time between two fence look-ups, in seconds).
 */
package com.taobao.geofence.config;

public class FenceConfigParams {
    private static final FenceConfigParams INSTANCE = new FenceConfigParams();

    public static FenceConfigParams getInstance() {
        return INSTANCE;
    }

    public int getMixFindFenceIntveral() {
        return 60;
    }
}
