/*
 * Holds which map SDK a map belongs to, plus a destroyed flag, and answers each SDK-type question
 * by comparing that single value. The first constructor copies the SDK from another context,
 * falling back to AMap3D when given null.
 */
package com.alibaba.ariver.commonability.map.sdk.utils;

public class RVMapSDKContext implements MapSDKContext {

    protected MapSDK mapSDK;
    /**
     * Set once the map view that owns this map is destroyed.
     */
    protected boolean destroyed;

    public RVMapSDKContext(MapSDKContext mapContext) {
        this.mapSDK = mapContext != null ? mapContext.getMapSDK() : MapSDK.AMap3D;
    }

    /**
     * A null mapSDK is kept as is, so every is*MapSdk check then returns false.
     */
    public RVMapSDKContext(MapSDK mapSDK) {
        this.mapSDK = mapSDK;
    }

    public boolean is2dMapSdk() {
        return mapSDK == MapSDK.AMap2D;
    }

    public boolean is3dMapSdk() {
        return mapSDK == MapSDK.AMap3D;
    }

    public boolean isWebMapSdk() {
        return mapSDK == MapSDK.WebMap;
    }

    @Override
    public MapSDK getMapSDK() {
        return mapSDK;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return mapSDK == MapSDK.Google;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
