/*
 * Wraps a polyline already drawn on the map. The setters forward to the SDK line, and getPoints
 * copies its vertices back into RVLatLng wrappers. Every call does nothing, or returns an empty
 * result, when no SDK node is wrapped.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class RVPolyline extends RVMapSDKNode<IPolyline> {

    public RVPolyline(IPolyline iPolyline) {
        super(iPolyline, iPolyline);
        if (sdkNode == null) {
            RVLogger.w("RVPolyline", "sdk node is null");
        }
    }

    /**
     * The icon is applied as the line's custom texture, and a null icon is skipped.
     */
    public void setIcon(RVBitmapDescriptor iconDescriptor) {
        if (sdkNode != null && iconDescriptor != null) {
            sdkNode.setCustomTexture(iconDescriptor.getSDKNode());
        }
    }

    /**
     * A null list is ignored; otherwise the points are converted in order and replace the
     * polyline's current points.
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

    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }

    public void setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
    }

    /**
     * Always returns a new list and never null: it is empty when the node or its point list is
     * missing, and null SDK entries are skipped, so three SDK points with one null give two
     * wrappers.
     */
    public List<RVLatLng> getPoints() {
        List<RVLatLng> points = new ArrayList<>();
        if (sdkNode != null) {
            List<ILatLng> sdkPoints = sdkNode.getPoints();
            if (sdkPoints != null) {
                for (ILatLng latLng : sdkPoints) {
                    if (latLng != null) {
                        points.add(new RVLatLng(latLng));
                    }
                }
            }
        }
        return points;
    }
}
