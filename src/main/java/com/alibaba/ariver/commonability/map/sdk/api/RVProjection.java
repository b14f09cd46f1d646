/*
 * Wraps an SDK IProjection to convert between screen pixels and map coordinates and to read the
 * visible region. Each method returns null when the wrapped projection or its argument is null.
 * SDK model results are wrapped in RV types, except in toScreenLocation, which returns the SDK's
 * Point directly.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVVisibleRegion;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * projection
 */
public class RVProjection extends RVMapSDKNode<IProjection> {

    /**
     * A null projection is accepted and only logged; the instance then answers null to every
     * query.
     */
    public RVProjection(IProjection projection) {
        super(projection, projection);
        if (sdkNode == null) {
            RVLogger.w("RVProjection", "sdk node is null");
        }
    }

    /**
     * fromScreenLocation
     *
     * @return RVLatLng
     */
    public RVLatLng fromScreenLocation(Point point) {
        IProjection projection = sdkNode;
        if (projection != null) {
            if (point != null) {
                // A null result from the SDK is passed on as null rather than wrapped in an
                // RVLatLng.
                ILatLng latLng = projection.fromScreenLocation2(point);
                return latLng != null ? new RVLatLng(latLng) : null;
            }
        }
        return null;
    }

    /**
     * get visible region
     *
     * @return RVVisibleRegion
     */
    public RVVisibleRegion getVisibleRegion() {
        IProjection projection = sdkNode;
        if (projection != null) {
            IVisibleRegion visibleRegion = projection.getVisibleRegion2();
            return visibleRegion != null ? new RVVisibleRegion(visibleRegion) : null;
        }
        return null;
    }

    /**
     * toScreenLocation
     *
     * @return Point
     */
    public Point toScreenLocation(RVLatLng rvLatLng) {
        IProjection projection = sdkNode;
        if (projection != null) {
            if (rvLatLng != null) {
                // Unwraps the RVLatLng to its SDK node before the call, so the SDK receives its
                // own coordinate type.
                return projection.toScreenLocation(rvLatLng.getSDKNode());
            }
        }
        return null;
    }
}
