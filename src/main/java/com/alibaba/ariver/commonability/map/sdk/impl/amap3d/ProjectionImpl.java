/*
 * Converts between geographic coordinates and screen pixels. It unwraps the interface model
 * objects to AMap types, calls the SDK Projection, and wraps the results back in LatLngImpl or
 * VisibleRegionImpl. Each method returns null rather than throwing when it meets a null at any
 * step.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.VisibleRegionImpl;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class ProjectionImpl extends AMap3DSDKNode<Projection> implements IProjection<Projection>{
    public ProjectionImpl(Projection sdkNode) {
        super(sdkNode);
    }

    @Override
    public Point toScreenLocation(ILatLng iLatLng) {
        if(null != b && null != iLatLng){
            Object o = iLatLng.getSDKNode();
            // Only an AMap LatLng node is accepted. A coordinate backed by a different SDK type
            // makes this return null instead of throwing ClassCastException.
            if(o instanceof LatLng){
                return b.toScreenLocation((LatLng) o);
            }
        }
        return null;
    }

    @Override
    public ILatLng fromScreenLocation2(Point point) {
        if(null != b && null != point){
            LatLng latLng = b.fromScreenLocation(point);
            if(null != latLng){
                // A fresh wrapper is created on each call, so two calls for the same point return
                // distinct objects.
                return new LatLngImpl(latLng);
            }
        }
        return null;
    }

    @Override
    public IVisibleRegion getVisibleRegion2() {
        if(null != b){
            VisibleRegion visibleRegion = b.getVisibleRegion();
            if(null != visibleRegion){
                return new VisibleRegionImpl(visibleRegion);
            }
        }
        return null;
    }
}
