package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Poi;

/**
 * Stand-in for the mini-app map component's 3D-map point of interest: wraps the 3D map engine's
 * point of interest (name, place, id).
 */
public class PoiImpl extends AMap3DSDKNode<Poi> {

    public PoiImpl(Poi poi) {
        super(poi);
    }

    public String getName() {
        return node != null ? node.getName() : null;
    }

    public String getPoiId() {
        return node != null ? node.getPoiId() : null;
    }
}
