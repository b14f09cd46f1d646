/*
 * A process-wide singleton that caches two checks: whether the map-box class can be loaded, and
 * whether the config enables the web SDK. Each check runs at most once and its result is reused
 * afterward.
 */
package com.alibaba.ariver.commonability.map.sdk.utils;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;

public class RVMapSDKSettings {

    public static final String CLASS_MAP_BOX = "com.autonavi.mapboxsdk.Mapbox";

    public static RVMapSDKSettings instance = new RVMapSDKSettings();

    private MapSDKContext.MapSDK mapSDK;

    /**
     * Tri-state caches: -1 not checked yet, 0 no, 1 yes.
     */
    private int webSdkState = -1;
    private int mapboxState = -1;

    private RVMapSDKSettings() {
    }

    public MapSDKContext.MapSDK getMapSDK() {
        return mapSDK;
    }

    public boolean isMapBoxExists() {
        if (mapboxState != -1) {
            return mapboxState == 1;
        }

        try {
            Class.forName(CLASS_MAP_BOX);
            mapboxState = 1;
        } catch (Throwable e) {
            mapboxState = 0;
        }
        return mapboxState == 1;
    }

    public boolean isWebSdkEnabled() {
        if (webSdkState == -1) {
            try {
                // A failing config read counts as disabled, and that result is cached, so it is
                // not read again.
                webSdkState = RVMapConfigUtils.getConfigBoolean("ta_map_web_sdk_enable", false) ? 1 : 0;
            } catch (Throwable e) {
                webSdkState = 0;
            }
        }
        return webSdkState == 1;
    }
}
