/*
 * Wraps a live SDK Polygon and forwards point, colour, stroke, visibility and removal calls to it.
 * Every method checks the wrapped polygon for null first, so an instance built around null ignores
 * all calls instead of throwing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends AMap3DSDKNode<Polygon> implements IPolygon<Polygon> {
    
    public PolygonImpl(Polygon polygon) {
        super(polygon);
    }
    
    @Override
    public void setPoints(List<ILatLng> list) {
        if(list == null) {
            return;
        }
        if (sdkNode != null) {
            // Unwraps each ILatLng to its SDK node without a type check, building a raw list that
            // is handed to the SDK. An empty input list sets an empty point list, while a null
            // list returned early above and left the points unchanged.
            List points = new ArrayList<>();
            for(ILatLng ilatLng : list) {
                points.add(ilatLng.getSDKNode());
            }
            sdkNode.setPoints(points);
        }
    }
    
    @Override
    public void setFillColor(int color) {
        if (sdkNode != null) {
            sdkNode.setFillColor(color);
        }
    }

    @Override
    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }
    
    @Override
    public void setStrokeColor(int color) {
        if (sdkNode != null) {
            sdkNode.setStrokeColor(color);
        }
    }
    
    @Override
    public void setStrokeWidth(float width) {
        if (sdkNode != null) {
            sdkNode.setStrokeWidth(width);
        }
    }
    
    @Override
    public void setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
    }
}
