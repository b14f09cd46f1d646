/*
 * Gives a read-only view of an AMap CameraPosition. The getters read the SDK fields directly and
 * return 0 or false when no camera position is held. target() builds a new LatLngImpl on each
 * call. The second constructor creates a fresh CameraPosition from a coordinate wrapper plus zoom,
 * tilt and bearing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraPositionImpl extends AMap3DSDKNode<CameraPosition> implements ICameraPosition<CameraPosition> {
    public CameraPositionImpl(CameraPosition cameraPosition) {
        super(cameraPosition);
    }

    @Override
    public float getBearing() {
        return node != null ? node.bearing : 0;
    }

    @Override
    public boolean isAbroad() {
        return node != null ? node.isAbroad : false;
    }

    @Override
    public float getTilt() {
        return node != null ? node.tilt : 0;
    }

    @Override
    public float getZoom() {
        return node != null ? node.zoom : 0;
    }

    @Override
    public ILatLng target() {
        // A missing camera or a missing target both give null instead of a wrapper around null.
        if (node != null && node.target != null) {
            return new LatLngImpl(node.target);
        }
        return null;
    }

    public CameraPositionImpl(ILatLng<LatLng> target, float zoom, float tilt, float bearing) {
        // target must be non-null, since its SDK node is read directly; a null target throws
        // NullPointerException.
        super(new CameraPosition(target.getSDKNode(), zoom, tilt, bearing));
    }
}
