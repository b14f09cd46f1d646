/*
 * Fluent builder around a new AMap GroundOverlayOptions that sets z-order, transparency, bearing,
 * and placement from a bounding box. Each setter writes to the SDK options and returns this, so
 * calls can be chained.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLngBounds;

public class GroundOverlayOptionsImpl extends AMap3DSDKNode<GroundOverlayOptions> implements IGroundOverlayOptions<GroundOverlayOptions> {
    public GroundOverlayOptionsImpl() {
        super(new GroundOverlayOptions());
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> setZIndex(float zIndex) {
        node.zIndex(zIndex);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> setTransparency(float transparency) {
        node.transparency(transparency);
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> setPositionFromBounds(ILatLngBounds bounds) {
        // Bounds that are null, or that do not unwrap to AMap LatLngBounds, are ignored and leave
        // any earlier placement unchanged.
        Object sdkNode = null;
        if(bounds != null)
            sdkNode = bounds.getSDKNode();
        if(sdkNode instanceof LatLngBounds) {
            node.positionFromBounds((LatLngBounds) sdkNode);
        }
        return this;
    }

    @Override
    public IGroundOverlayOptions<GroundOverlayOptions> setBearing(float bearing) {
        node.bearing(bearing);
        return this;
    }
}
