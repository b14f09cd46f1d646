/*
 * Chainable circle builder that obtains an SDK circle options node from the factory registered for
 * a context and forwards each setter to it. Every setter returns this and is skipped when no node
 * exists, so a chain never throws here but may configure nothing. The short-named methods at the
 * end simply call the set-prefixed ones.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCircleOptions extends RVMapSDKNode<ICircleOptions> {

    public RVCircleOptions(MapSDKContext sdkContext) {
        super(sdkContext);
        if (sdkContext == null) {
            // With no context the factory is never consulted.
            RVLogger.w("RVCircleOptions", "sdk context is null for default");
            return;
        }

        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(sdkContext);

        this.sdkNode = factory != null ? factory.newCircleOptions() : null;
    }

    public RVCircleOptions setCenter(RVLatLng latLng) {
        // A null latLng is ignored rather than clearing a center already set on the node.
        if (null != this.sdkNode && null != latLng) {
            this.sdkNode.setCenter(latLng.getSDKNode());
        }
        return this;
    }

    public RVCircleOptions setFillColor(int fillColor) {
        if (null != this.sdkNode) {
            this.sdkNode.setFillColor(fillColor);
        }
        return this;
    }

    public RVCircleOptions setRadius(double v) {
        if (null != this.sdkNode) {
            this.sdkNode.setRadius(v);
        }
        return this;
    }

    public RVCircleOptions setStrokeColor(int color) {
        if (null != this.sdkNode) {
            this.sdkNode.setStrokeColor(color);
        }
        return this;
    }

    public RVCircleOptions setStrokeWidth(float strokeWidth) {
        if (null != this.sdkNode) {
            this.sdkNode.setStrokeWidth(strokeWidth);
        }
        return this;
    }

    /**
     * The SDK builder's names of the setters above.
     */
    public RVCircleOptions center(RVLatLng latLng) {
        return setCenter(latLng);
    }

    public RVCircleOptions strokeWidth(float strokeWidth) {
        return setStrokeWidth(strokeWidth);
    }

    public RVCircleOptions strokeColor(int color) {
        return setStrokeColor(color);
    }

    public RVCircleOptions fillColor(int fillColor) {
        return setFillColor(fillColor);
    }

    public RVCircleOptions radius(double radius) {
        return setRadius(radius);
    }
}
