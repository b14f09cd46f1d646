/*
 * Wraps a polygon already drawn on the map and forwards point, fill, stroke, visibility and
 * removal calls to the SDK polygon. Every method does nothing when no SDK node is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class RVPolygon extends RVMapSDKNode<IPolygon> {

    public RVPolygon(IPolygon iPolygon) {
        super(iPolygon, iPolygon);
        if (sdkNode == null) {
            RVLogger.w("RVPolygon", "sdk node is null");
        }
    }

    /**
     * Converts each RVLatLng to its SDK node in list order and replaces the polygon's points in
     * one call. A null list returns before anything is sent, while an empty list is forwarded as
     * an empty point list.
     */
    public void setPoints(List<RVLatLng> points) {
        if (points == null) {
            return;
        }
        if (sdkNode != null) {
            List<ILatLng> latLngList = new ArrayList<>();
            for (RVLatLng location : points) {
                latLngList.add(location.getSDKNode());
            }
            sdkNode.setPoints(latLngList);
        }
    }

    public void setFillColor(int fillColor) {
        if (sdkNode != null) {
            sdkNode.setFillColor(fillColor);
        }
    }

    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }

    public void setStrokeColor(int bordercolor) {
        if (sdkNode != null) {
            sdkNode.setStrokeColor(bordercolor);
        }
    }

    public void setStrokeWidth(float width) {
        if (sdkNode != null) {
            sdkNode.setStrokeWidth(width);
        }
    }

    public void setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
    }
}
