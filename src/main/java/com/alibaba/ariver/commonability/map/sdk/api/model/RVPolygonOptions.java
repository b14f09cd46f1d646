/*
 * Accumulates the settings for a new polygon in an options object from the context's SDK factory,
 * and each setter returns this for chaining. Vertices are appended one at a time through addPoint
 * in the order of the calls. A missing context or factory leaves the node null, and then every
 * setter does nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVPolygonOptions extends RVMapSDKNode<IPolygonOptions> {

    public RVPolygonOptions(MapSDKContext context) {
        super(context);
        if (context == null) {
            RVLogger.w("RVPolygonOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
        sdkNode = factory != null ? factory.newPolygonOptions() : null;
    }

    public RVPolygonOptions addPoint(RVLatLng loc) {
        // Null points are dropped, so adding a, null, b yields an outline with the two vertices a
        // and b.
        if (sdkNode != null && loc != null) {
            sdkNode.add(loc.getSDKNode());
        }
        return this;
    }

    public RVPolygonOptions setFillColor(int color) {
        if (sdkNode != null) {
            sdkNode.fillColor(color);
        }
        return this;
    }

    public RVPolygonOptions setStrokeColor(int color) {
        if (sdkNode != null) {
            sdkNode.strokeColor(color);
        }
        return this;
    }

    public RVPolygonOptions setStrokeWidth(float width) {
        if (sdkNode != null) {
            sdkNode.strokeWidth(width);
        }
        return this;
    }

}
