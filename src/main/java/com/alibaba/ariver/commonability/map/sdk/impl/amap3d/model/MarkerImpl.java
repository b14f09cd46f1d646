/*
 * Adapts an AMap 3D SDK marker to the SDK-neutral IMarker interface by forwarding each call to the
 * wrapped marker held in node. Arguments given as interface types (position, icon, animation) are
 * unwrapped through getSDKNode, and values read back are either passed through or wrapped in
 * LatLngImpl. Every method first checks node for null, so a wrapper built around no marker does
 * nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MarkerImpl extends AMap3DSDKNode<Marker> implements IMarker<Marker> {
    /**
     * A null marker is tolerated: every setter then does nothing, and getObject, getId and
     * getPosition return null.
     */
    public MarkerImpl(Marker marker) {
        super(marker);
    }

    @Override
    public void hideInfoWindow() {
        if(node!= null)
            node.hideInfoWindow();
    }

    @Override
    public void setPosition(ILatLng iLatLng) {
        if(node!= null && iLatLng != null) {
            // The ILatLng is unwrapped to its SDK object. If that object is not an AMap LatLng,
            // the position is silently left unchanged.
            Object sdkNode = iLatLng.getSDKNode();
            if(sdkNode instanceof LatLng)
                node.setPosition((LatLng) sdkNode);
        }
    }

    @Override
    public void startAnimation() {
        if(node != null)
            node.startAnimation();
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        if(node != null)
            node.setPositionByPixels(x, y);
    }

    @Override
    public void setObject(Object o) {
        if(node != null)
            node.setObject(o);
    }

    @Override
    public void setIcon(IBitmapDescriptor iBitmapDescriptor) {
        if(node != null && iBitmapDescriptor != null) {
            // The same unwrapping rule applies as for positions: a descriptor that does not hold
            // an AMap BitmapDescriptor leaves the current icon in place.
            Object sdkNode = iBitmapDescriptor.getSDKNode();
            if(sdkNode instanceof BitmapDescriptor)
                node.setIcon((BitmapDescriptor) sdkNode);
        }
    }

    @Override
    public void setFlat(boolean flat) {
        if(node != null)
            node.setFlat(flat);
    }

    @Override
    public Object getObject() {
        return node != null ? node.getObject() : null;
    }

    @Override
    public String getId() {
        return node != null ? node.getId() : null;
    }

    @Override
    public ILatLng getPosition() {
        if(node != null)
        {
            // Each call builds a new LatLngImpl around the SDK position, so two calls return
            // distinct wrapper objects. Null is returned when the marker reports no position.
            LatLng sdkNode = node.getPosition();
            if (sdkNode != null)
                return new LatLngImpl(sdkNode);
        }
        return null;
    }

    @Override
    public void setZIndex(float zIndex) {
        if(node != null)
            node.setZIndex(zIndex);
    }

    @Override
    public void remove() {
        if(node != null)
            node.remove();
    }

    @Override
    public void setSnippet(String s) {
        if(node != null)
            node.setSnippet(s);
    }

    @Override
    public void setTitle(String s) {
        if(node != null)
            node.setTitle(s);
    }

    @Override
    public void setVisible(boolean visible) {
        if(node != null)
            node.setVisible(visible);
    }

    @Override
    public void showInfoWindow() {
        if(node != null)
            node.showInfoWindow();
    }

    @Override
    public void setRotateAngle(float angle) {
        if(node != null)
            node.setRotateAngle(angle);
    }

    @Override
    public void setAnimation(IAnimation iAnimation) {
        if(node != null  ){
            // A null argument clears the marker's animation. A non-null animation whose SDK object
            // is not an AMap Animation is ignored and keeps the current one.
            if(iAnimation == null)
                node.setAnimation(null);
            else {
                Object sdkNode = iAnimation.getSDKNode();
                if(sdkNode instanceof com.amap.api.maps.model.animation.Animation)
                    node.setAnimation((com.amap.api.maps.model.animation.Animation)sdkNode);
            }
        }

    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        // Anchor fractions are forwarded exactly as given, with no range check at this level.
        if(node != null)
            node.setAnchor(anchorU, anchorV);
    }

    @Override
    public void setDraggable(boolean draggable) {
        if(node != null)
            node.setDraggable(draggable);
    }
}
