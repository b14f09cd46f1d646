/*
 * Wraps an SDK-specific IMarker behind one marker API and forwards each call to the wrapped
 * sdkNode. Every method first checks sdkNode for null; when it is absent, setters do nothing and
 * getters return null or a (0, 0) position. Arguments that wrap other SDK nodes (position, icon,
 * animation) are unwrapped with getSDKNode before they are forwarded. Rotation is the only value
 * that is adjusted for a particular SDK.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimation;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMarker extends RVMapSDKNode<IMarker> {

    public RVMarker(IMarker t) {
        super(t, t);
        // A null marker is only logged, not rejected; every method below then checks sdkNode and
        // quietly does nothing or returns a default.
        if (sdkNode == null) {
            RVLogger.w("RVMarker", "sdk node is null");
        }
    }

    public void hideInfoWindow() {
        if (sdkNode != null) {
            sdkNode.hideInfoWindow();
        }
    }

    /**
     * Never returns null: it copies the SDK position into a new RVLatLng and falls back to
     * latitude 0.0, longitude 0.0 when the marker or its position is missing, so callers cannot
     * tell that case from a marker placed at (0, 0).
     */
    public RVLatLng getPosition() {
        if (sdkNode != null) {
            ILatLng latLng = sdkNode.getPosition();
            if (latLng != null) {
                return new RVLatLng(latLng);
            }
        }
        return new RVLatLng(this, 0.0, 0.0);
    }

    public void showInfoWindow() {
        if (sdkNode != null) {
            sdkNode.showInfoWindow();
        }
    }

    public void startAnimation(RVAnimation<? extends IAnimation> animation) {
        // A null animation is ignored and does not clear the current one; clearAnimation does that
        // by passing null to the SDK.
        if (sdkNode != null && animation != null) {
            sdkNode.setAnimation(animation.getSDKNode());
        }
    }

    public void setIcon(RVBitmapDescriptor iconDescriptor) {
        if (sdkNode != null && iconDescriptor != null) {
            // setIcon is the only setter that catches failures: any Throwable from the SDK is
            // logged and swallowed.
            try {
                sdkNode.setIcon(iconDescriptor.getSDKNode());
            } catch (Throwable throwable) {
                RVLogger.e("RVMarker", throwable);
            }
        }
    }

    public void setPosition(RVLatLng rvLatLng) {
        if (sdkNode != null && rvLatLng != null) {
            sdkNode.setPosition(rvLatLng.getSDKNode());
        }
    }

    /**
     * Takes float (u, v) fractions of the icon and passes them on unchanged, like
     * RVMarkerOptions.setAnchor.
     */
    public void setAnchor(float anchorU, float anchorV) {
        if (sdkNode != null) {
            sdkNode.setAnchor(anchorU, anchorV);
        }
    }

    public void setObject(Object tag) {
        if (sdkNode != null) {
            sdkNode.setObject(tag);
        }
    }

    @Override
    public boolean equals(Object anObject) {
        if (sdkNode != null) {
            sdkNode.equals(anObject);
        }
        return super.equals(anObject);
    }

    public void setDraggable(boolean isDraggable) {
        if (sdkNode != null) {
            sdkNode.setDraggable(isDraggable);
        }
    }

    public Object getObject() {
        if (sdkNode != null) {
            return sdkNode.getObject();
        }
        return null;
    }

    public String getId() {
        if (sdkNode != null) {
            return sdkNode.getId();
        }
        return null;
    }

    public void setZIndex(float zIndex) {
        if (sdkNode != null) {
            sdkNode.setZIndex(zIndex);
        }
    }

    /**
     * 设置旋转角度，谷歌地图 SDK 下额外偏移 90 度
     */
    public void setRotation(float rotate) {
        if (sdkNode != null) {
            // For example, a rotate of 30 is sent as 120 under the Google map SDK and as 30 under
            // other SDKs.
            if (isGoogleMapSdk()) {
                sdkNode.setRotateAngle(rotate + 90);
            } else {
                sdkNode.setRotateAngle(rotate);
            }
        }
    }

    @Override
    public int hashCode() {
        // When a marker is present, the hash is the SDK marker's own, so two wrappers around the
        // same SDK marker hash alike.
        if (sdkNode != null) {
            return sdkNode.hashCode();
        }
        return super.hashCode();
    }

    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }

    public void setSnippet(String snippet) {
        if (sdkNode != null) {
            sdkNode.setSnippet(snippet);
        }
    }

    public void setTitle(String title) {
        if (sdkNode != null) {
            sdkNode.setTitle(title);
        }
    }

    public void setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
    }

    public void clearAnimation() {
        if (sdkNode != null) {
            sdkNode.setAnimation(null);
        }
    }

}
