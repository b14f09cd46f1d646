/*
 * Fluent builder around a new AMap CircleOptions. Each setter writes one property (stroke width
 * and colour, fill colour, radius, centre) into the SDK options and returns this, so calls can be
 * chained before the options are used to draw a circle. Colours are passed on as ints without
 * being checked.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

public class CircleOptionsImpl extends AMap3DSDKNode<CircleOptions> implements ICircleOptions<CircleOptions> {
    public CircleOptionsImpl() {
        super(new CircleOptions());
    }

    @Override
    public ICircleOptions<CircleOptions> setStrokeWidth(float strokeWidth) {
        node.strokeWidth(strokeWidth);
        return this;
    }

    @Override
    public ICircleOptions setFillColor(int fillColor) {
        node.fillColor(fillColor);
        return this;
    }

    @Override
    public ICircleOptions setStrokeColor(int strokeColor) {
        node.strokeColor(strokeColor);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> setRadius(double radius) {
        node.radius(radius);
        return this;
    }

    @Override
    public ICircleOptions<CircleOptions> setCenter(ILatLng iLatLng) {
        // A null coordinate, or one whose SDK node is not an AMap LatLng, leaves the earlier
        // centre unchanged while the chain still continues.
        Object sdkNode = null;

        if(iLatLng != null)
        {
            sdkNode = iLatLng.getSDKNode();
        }

        if(sdkNode instanceof LatLng)
            node.center((LatLng) sdkNode);
        return this;
    }
}
