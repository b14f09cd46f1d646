/*
 * Turns SDK-neutral camera arguments into AMap SDK camera updates through the static
 * CameraUpdateFactory methods, and wraps each result in CameraUpdateImpl. Methods that take a
 * location, bounds or position wrapper first unwrap it with getSDKNode and require the exact SDK
 * type, returning null for a null or foreign wrapper. The numeric-only methods call the SDK with
 * no argument checks. The wrappers produced here are what AMapImpl's camera methods accept, since
 * those unwrap via getSDKNode and act only on an SDK CameraUpdate.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactoryImpl extends AMap3DSDKNode<CameraUpdateFactory> implements ICameraUpdateFactory<CameraUpdateFactory> {

    public CameraUpdateFactoryImpl(CameraUpdateFactory cameraUpdateFactory) {
        super(cameraUpdateFactory);
    }

    @Override
    public ICameraUpdate newLatLngBoundsWithPadding(ILatLngBounds bounds, int padding) {
        ICameraUpdate iCameraUpdate = null;
        if (bounds != null) {
            Object boundsObject = bounds.getSDKNode();
            if (boundsObject instanceof LatLngBounds) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(((LatLngBounds) boundsObject), padding);
                // Checked so that callers get null instead of a CameraUpdateImpl wrapping nothing.
                if (cameraUpdate != null) {
                    iCameraUpdate = new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return iCameraUpdate;
    }

    @Override
    public ICameraUpdate newLatLng(ILatLng latLng) {
        ICameraUpdate iCameraUpdate = null;
        // A null point or a wrapper not holding an SDK LatLng gives null, so no camera update
        // object is created.
        if (latLng != null) {
            Object latLngObject = latLng.getSDKNode();
            if (latLngObject instanceof LatLng) {
                CameraUpdate camera = CameraUpdateFactory.changeLatLng(((LatLng) latLngObject));
                if (camera != null) {
                    iCameraUpdate = new CameraUpdateImpl(camera);
                }
            }
        }
        return iCameraUpdate;
    }

    /**
     * No argument is checked, so the result is null only if the SDK returns null; the zoom value
     * is passed without clamping.
     */
    @Override
    public ICameraUpdate zoomTo(float zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        if (cameraUpdate != null) {
            return new CameraUpdateImpl(cameraUpdate);
        }
        return null;
    }

    @Override
    public ICameraUpdate newLatLngCenter(ILatLng latLng) {
        ICameraUpdate iCameraUpdate = null;
        // Like the other location methods, a null or non-SDK point yields null rather than an
        // exception.
        if (latLng != null) {
            Object latLngObject = latLng.getSDKNode();
            if (latLngObject instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(((LatLng) latLngObject));
                if (cameraUpdate != null) {
                    iCameraUpdate = new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return iCameraUpdate;
    }

    @Override
    public ICameraUpdate zoomIn(float tilt) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeTilt(tilt);
        if (cameraUpdate != null) return new CameraUpdateImpl(cameraUpdate);
        return null;
    }

    /**
     * The location and zoom go into one update, so applying it sets both together; the zoom is
     * passed without clamping.
     */
    @Override
    public ICameraUpdate newLatLngZoom(ILatLng latLng, float zoom) {
        ICameraUpdate iCameraUpdate = null;
        if (latLng != null) {
            Object latLngObject = latLng.getSDKNode();
            if (latLngObject instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(((LatLng) latLngObject), zoom);
                if (cameraUpdate != null) {
                    iCameraUpdate = new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return iCameraUpdate;
    }

    @Override
    public ICameraUpdate newCameraPosition(ICameraPosition cameraPosition) {
        ICameraUpdate iCameraUpdate = null;
        // The wrapper must hold an SDK CameraPosition, which is passed to the SDK whole; anything
        // else gives null.
        if (cameraPosition != null) {
            Object cameraPositionObject = cameraPosition.getSDKNode();
            if (cameraPositionObject instanceof CameraPosition) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((CameraPosition) cameraPositionObject);
                if (cameraUpdate != null) {
                    iCameraUpdate = new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return iCameraUpdate;
    }

    @Override
    public ICameraUpdate zoomOut(float bearing) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeBearing(bearing);
        if (cameraUpdate != null) return new CameraUpdateImpl(cameraUpdate);
        return null;
    }

    @Override
    public ICameraUpdate newLatLngBoundsWithSize(ILatLngBounds bounds, int viewWidth, int viewHeight, int paddingWidth, int paddingHeight) {
        ICameraUpdate iCameraUpdate = null;
        // Null bounds, or a wrapper not holding SDK LatLngBounds, give null; the four integers go
        // to the SDK unchanged.
        if (bounds != null) {
            Object boundsObject = bounds.getSDKNode();
            if (boundsObject instanceof LatLngBounds) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(((LatLngBounds) boundsObject), viewWidth, viewHeight, paddingWidth, paddingHeight);
                if (cameraUpdate != null) {
                    iCameraUpdate = new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return iCameraUpdate;
    }
}
