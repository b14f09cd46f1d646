/*
 * Builds an SDK PolylineOptions through the chainable IPolylineOptions interface, passing each
 * setting to the wrapped options object and returning this. Points arrive as ILatLng wrappers and
 * are unwrapped before they reach the SDK. Colour can be given as a single value, a list of colour
 * values, or a bitmap texture.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionsImpl extends AMap3DSDKNode<PolylineOptions> implements IPolylineOptions<PolylineOptions> {
    
    public PolylineOptionsImpl() {
        super(new PolylineOptions());
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> colors(List<Integer> list) {
        // The integer list is handed to colorValues as given.
        sdkNode.colorValues(list);
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> setDottedLine(boolean dotted) {
        sdkNode.setDottedLine(dotted);
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> addAll(List<ILatLng> list) {
        if (list != null) {
            // Each wrapper is unwrapped to its SDK node into a raw list, and the whole list is
            // appended in one addAll call. A null list leaves the points unchanged.
            List latLngs = new ArrayList<>();
            for (ILatLng ilatLng : list) {
                latLngs.add(ilatLng.getSDKNode());
            }
            sdkNode.addAll(latLngs);
        }
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> setWidth(float width) {
        sdkNode.width(width);
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> setZIndex(float zIndex) {
        sdkNode.zIndex(zIndex);
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> setCustomTexture(IBitmapDescriptor descriptor) {
        // A null descriptor, or one whose node is not an SDK BitmapDescriptor, leaves the texture
        // unset while the chain continues.
        if (descriptor != null) {
            Object node = descriptor.getSDKNode();
            if (node instanceof BitmapDescriptor) {
                sdkNode.setCustomTexture((BitmapDescriptor) node);
            }
        }
        return this;
    }
    
    @Override
    public IPolylineOptions<PolylineOptions> color(int color) {
        sdkNode.color(color);
        return this;
    }

    @Override
    public IPolylineOptions<PolylineOptions> setGeodesic(boolean geodesic) {
        sdkNode.geodesic(geodesic);
        return this;
    }
}
