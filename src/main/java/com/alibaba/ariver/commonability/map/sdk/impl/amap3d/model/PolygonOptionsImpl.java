/*
 * Builds an SDK PolygonOptions through the chainable IPolygonOptions interface. Vertices are
 * appended one at a time with add, and stroke width, fill colour and stroke colour pass straight
 * through to the wrapped options object.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

public class PolygonOptionsImpl extends AMap3DSDKNode<PolygonOptions> implements IPolygonOptions<PolygonOptions>{
    
    public PolygonOptionsImpl() {
        super(new PolygonOptions());
    }
    
    @Override
    public IPolygonOptions<PolygonOptions> add(ILatLng latLng) {
        // Vertices accumulate in call order. A null point, or one whose node is not an SDK LatLng,
        // is dropped without breaking the chain.
        if (latLng != null) {
            Object node = latLng.getSDKNode();
            if (node instanceof LatLng) {
                sdkNode.add((LatLng) node);
            }
        }
        return this;
    }

    @Override
    public IPolygonOptions<PolygonOptions> strokeWidth(float width) {
        sdkNode.strokeWidth(width);
        return this;
    }

    @Override
    public IPolygonOptions<PolygonOptions> fillColor(int color) {
        sdkNode.fillColor(color);
        return this;
    }

    @Override
    public IPolygonOptions<PolygonOptions> strokeColor(int color) {
        sdkNode.strokeColor(color);
        return this;
    }
}
