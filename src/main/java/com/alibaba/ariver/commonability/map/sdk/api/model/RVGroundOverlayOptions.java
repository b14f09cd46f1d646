/*
 * Chainable ground overlay builder that asks the SDK factory registered for a context for an
 * options node. It forwards bounds, bearing, z-index and transparency to that node. Each setter
 * returns this and is skipped when there is no node, as happens for a null context or when no
 * factory is found. Unlike the style options builder, node creation here is not guarded against
 * exceptions.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVGroundOverlayOptions extends RVMapSDKNode<IGroundOverlayOptions> {

    public RVGroundOverlayOptions(MapSDKContext sdkContext) {
        super(sdkContext);
        if (null == sdkContext) {
            RVLogger.w("RVGroundOverlayOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(sdkContext);
        this.sdkNode = factory != null ? factory.newGroundOverlayOptions() : null;
    }

    public RVGroundOverlayOptions setPositionFromBounds(RVLatLngBounds bounds) {
        // A null bounds leaves any position already set on the node unchanged instead of clearing
        // it.
        if (null != this.sdkNode && null != bounds) {
            this.sdkNode.setPositionFromBounds(bounds.getSDKNode());
        }
        return this;
    }

    public RVGroundOverlayOptions setBearing(float bearing) {
        if (null != this.sdkNode) {
            this.sdkNode.setBearing(bearing);
        }
        return this;
    }

    public RVGroundOverlayOptions setZIndex(float zIndex) {
        if (null != this.sdkNode) {
            this.sdkNode.setZIndex(zIndex);
        }
        return this;
    }

    public RVGroundOverlayOptions setTransparency(float transparency) {
        if (null != this.sdkNode) {
            this.sdkNode.setTransparency(transparency);
        }
        return this;
    }
}
