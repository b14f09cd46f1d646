/*
 * Adapts an AMap 3D Polyline to the SDK-neutral IPolyline interface, converting between neutral
 * point and bitmap types and AMap ones. Each method forwards to the wrapped sdkNode and does
 * nothing, or returns an empty list, when that node is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends AMap3DSDKNode<Polyline> implements IPolyline<Polyline> {

    public PolylineImpl(Polyline polyline) {
        super(polyline);
    }
    
    @Override
    public void setCustomTexture(IBitmapDescriptor textureDescriptor) {
        if (sdkNode != null && textureDescriptor != null) {
            Object node = textureDescriptor.getSDKNode();
            // Descriptors backed by anything but an AMap BitmapDescriptor are ignored, leaving the
            // current texture unchanged.
            if (node instanceof BitmapDescriptor) {
                sdkNode.setCustomTexture((BitmapDescriptor) node);
            }
        }
    }
    
    @Override
    public void setPoints(List<ILatLng> points) {
        if (sdkNode != null && points != null) {
            // Raw list because it holds whatever each point's getSDKNode returns; the polyline
            // receives these unwrapped points in input order.
            List pointList = new ArrayList<>();
            for(ILatLng ilatLng : points) {
                pointList.add(ilatLng.getSDKNode());
            }
            sdkNode.setPoints(pointList);
        }
    }
    
    @Override
    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }
    
    @Override
    public void setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
    }
    
    @Override
    public List<ILatLng> getPoints() {
        // A fresh list is always returned, never null: empty when there is no node or no points.
        List<ILatLng> latLngs = new ArrayList<>();
        if (sdkNode != null) {
            List<LatLng> points = sdkNode.getPoints();
            if(points != null) {
                for (LatLng latLng : points) {
                    // Null entries are skipped, so SDK points [A, null, B] yield two wrappers.
                    if(latLng != null) {
                        latLngs.add(new LatLngImpl(latLng));
                    }
                }
            }
        }
        return latLngs;
    }
}
