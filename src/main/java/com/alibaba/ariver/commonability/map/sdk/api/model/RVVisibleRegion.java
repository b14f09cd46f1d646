/*
 * Wraps the SDK's visible region of the map and exposes its bounds as RVLatLngBounds. Each call
 * returns a new wrapper, or null when the node or its bounds are missing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;

public class RVVisibleRegion extends RVMapSDKNode<IVisibleRegion> {

    public RVVisibleRegion(IVisibleRegion t) {
        super(t, t);
    }

    public RVLatLngBounds getLatLngBounds() {
        if (sdkNode != null) {
            ILatLngBounds latLngBounds = sdkNode.getLatLngBounds();
            if (latLngBounds != null) {
                return new RVLatLngBounds(latLngBounds);
            }
        }
        return null;
    }

}
