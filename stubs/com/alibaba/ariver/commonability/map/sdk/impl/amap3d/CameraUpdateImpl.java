package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.amap.api.maps.CameraUpdate;

/**
 * Stand-in for the mini-app map component's 3D-map camera move: wraps the 3D map engine's camera
 * move.
 */
public class CameraUpdateImpl extends AMap3DSDKNode<CameraUpdate> implements ICameraUpdate<CameraUpdate> {

    public CameraUpdateImpl(CameraUpdate cameraUpdate) {
        super(cameraUpdate);
    }
}
