/*
 * Wraps a new SDK MarkerOptions and exposes it through the IMarkerOptions builder interface. Each
 * setter forwards its value to the wrapped object and returns this, so calls can be chained. Icon
 * and position arrive as abstract wrappers. Their underlying SDK objects are unwrapped with
 * getSDKNode and applied only when they have the matching SDK type, so a null argument or a
 * wrapper holding another kind of node leaves that setting unchanged.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MarkerOptionsImpl extends AMap3DSDKNode<MarkerOptions> implements IMarkerOptions<MarkerOptions> {
    
    /**
     * Starts from a fresh SDK MarkerOptions, so any setting that is never called keeps the SDK's
     * own default.
     */
    public MarkerOptionsImpl() {
        super(new MarkerOptions());
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> icon(IBitmapDescriptor bitmap) {
        // A null descriptor, or one whose node is not an SDK BitmapDescriptor, is skipped silently
        // rather than clearing the icon, and the builder still returns this.
        if (bitmap != null) {
            Object node = bitmap.getSDKNode();
            if (node instanceof BitmapDescriptor) {
                sdkNode.icon((BitmapDescriptor) node);
            }
        }
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> snippet(String s) {
        sdkNode.snippet(s);
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> position(ILatLng latLng) {
        // Uses the same unwrap-and-check as icon: a null point or a non-LatLng node leaves the
        // previous position in place.
        if (latLng != null) {
            Object node = latLng.getSDKNode();
            if (node instanceof LatLng) {
                sdkNode.position((LatLng) node);
            }
        }
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> zIndex(float zIndex) {
        sdkNode.zIndex(zIndex);
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> flat(boolean flat) {
        sdkNode.setFlat(flat);
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> anchor(float x, float y) {
        sdkNode.anchor(x, y);
        return this;
    }
    
    @Override
    public IMarkerOptions<MarkerOptions> title(String title) {
        sdkNode.title(title);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> alpha(float alpha) {
        sdkNode.alpha(alpha);
        return this;
    }

    @Override
    public IMarkerOptions<MarkerOptions> draggable(boolean draggable) {
        sdkNode.draggable(draggable);
        return this;
    }
}
