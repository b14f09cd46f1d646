/*
 * Builds marker options as a fluent chain over an IMarkerOptions created by the factory for the
 * given MapSDKContext. Each setter forwards its value when an options object exists and always
 * returns this, so a chain keeps going even when nothing is recorded. Wrapped arguments are
 * unwrapped with getSDKNode before they are passed on.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMarkerOptions extends RVMapSDKNode<IMarkerOptions> {

    public RVMarkerOptions(MapSDKContext context) {
        super(context);
        // Without a context no factory is consulted, so sdkNode keeps whatever the base
        // constructor set; the only effect here is the warning.
        if (context == null) {
            RVLogger.w("RVMarkerOptions", "sdk context is null for default");
            return;
        }
        // The factory is looked up per context so that the options match the map SDK in use; with
        // no factory, sdkNode becomes null and every setter below does nothing.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
        sdkNode = factory != null ? factory.newMarkerOptions() : null;
    }

    /**
     * Takes float (u, v) values, like RVMarker.setAnchor.
     */
    public RVMarkerOptions setAnchor(float anchorU, float anchorV) {
        if (sdkNode != null) {
            sdkNode.anchor(anchorU, anchorV);
        }
        return this;
    }

    public RVMarkerOptions setIcon(RVBitmapDescriptor iconDescriptor) {
        // A null icon is skipped, but this is still returned, so a chain such as
        // setIcon(...).setPosition(...) keeps going.
        if (sdkNode != null && iconDescriptor != null) {
            sdkNode.icon(iconDescriptor.getSDKNode());
        }
        return this;
    }

    public RVMarkerOptions setPosition(RVLatLng position) {
        // A null position is skipped in the same way, so the options keep whatever position they
        // had before.
        if (sdkNode != null && position != null) {
            sdkNode.position(position.getSDKNode());
        }
        return this;
    }

    public RVMarkerOptions setDraggable(boolean draggable) {
        if (sdkNode != null) {
            sdkNode.draggable(draggable);
        }
        return this;
    }

    public RVMarkerOptions setTitle(String title) {
        if (sdkNode != null) {
            sdkNode.title(title);
        }
        return this;
    }

    public RVMarkerOptions setSnippet(String snippet) {
        if (sdkNode != null) {
            sdkNode.snippet(snippet);
        }
        return this;
    }

    public RVMarkerOptions setZIndex(float zIndex) {
        if (sdkNode != null) {
            sdkNode.zIndex(zIndex);
        }
        return this;
    }

    @Override
    public boolean equals(Object anObject) {
        if (sdkNode != null) {
            sdkNode.equals(anObject);
        }
        return super.equals(anObject);
    }

    @Override
    public int hashCode() {
        if (sdkNode != null) {
            sdkNode.hashCode();
        }
        return super.hashCode();
    }
}
