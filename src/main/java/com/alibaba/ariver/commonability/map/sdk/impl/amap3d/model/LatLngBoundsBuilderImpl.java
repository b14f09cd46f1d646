/*
 * Collects coordinates into an AMap LatLngBounds.Builder and produces the smallest bounds that
 * contain them. include adds each point that unwraps to an AMap LatLng and returns this for
 * chaining. build then wraps the SDK result in a LatLngBoundsImpl, or returns null if the SDK
 * gives none.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class LatLngBoundsBuilderImpl extends AMap3DSDKNode<LatLngBounds.Builder> implements ILatLngBounds.IBuilder<LatLngBounds.Builder> {
    public LatLngBoundsBuilderImpl() {
        super(new LatLngBounds.Builder());
    }

    @Override
    public ILatLngBounds build() {
        LatLngBounds latLngBounds = node.build();
        if (latLngBounds != null) {
            return new LatLngBoundsImpl(latLngBounds);
        }
        return null;
    }

    @Override
    public ILatLngBounds.IBuilder<LatLngBounds.Builder> include(ILatLng iLatLng) {
        Object sdkNode = null;
        // Points that are null or do not unwrap to an AMap LatLng are skipped, so they do not
        // widen the bounds.
        if(iLatLng != null)
            sdkNode = iLatLng.getSDKNode();
        if (sdkNode instanceof LatLng) {
            node.include((LatLng) sdkNode);
        }
        return this;
    }
}
