/*
 * Wraps an AMap LatLng for ILatLng callers. The second constructor builds one from raw latitude
 * and longitude values.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;

public class LatLngImpl extends AMap3DSDKNode<LatLng> implements ILatLng<LatLng> {
    public LatLngImpl(LatLng latLng) {
        super(latLng);
    }

    @Override
    public double latitude() {
        // Returns 0 when no coordinate is held, so a missing point reads as (0, 0) instead of
        // throwing.
        return node != null ? node.latitude : 0;
    }

    @Override
    public double longitude() {
        return node != null ? node.longitude : 0;
    }

    public LatLngImpl(double latitude, double longitude) {
        super(new LatLng(latitude, longitude));
    }
}
