/*
 * Exposes the southwest and northeast corners of an AMap LatLngBounds as new LatLngImpl wrappers
 * on each call. Returns null when the bounds or the requested corner is missing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLngBounds;

public class LatLngBoundsImpl extends AMap3DSDKNode<LatLngBounds> implements ILatLngBounds<LatLngBounds> {
    public LatLngBoundsImpl(LatLngBounds latLngBounds) {
        super(latLngBounds);
    }

    @Override
    public ILatLng getSouthWest() {
        if (node != null && node.southwest != null) {
            return new LatLngImpl(node.southwest);
        }
        return null;
    }

    @Override
    public ILatLng getNorthEast() {
        if (node != null && node.northeast != null) {
            return new LatLngImpl(node.northeast);
        }
        return null;
    }

}
