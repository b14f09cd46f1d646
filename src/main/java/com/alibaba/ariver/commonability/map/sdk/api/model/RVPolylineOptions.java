/*
 * Collects the settings for a new polyline in an SDK options object from the context's factory,
 * and each setter returns this for chaining. A missing context or factory leaves the node null and
 * turns every setter into a no-op.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class RVPolylineOptions extends RVMapSDKNode<IPolylineOptions> {

    public RVPolylineOptions(MapSDKContext context) {
        super(context);
        if (context == null) {
            RVLogger.w("RVPolylineOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
        sdkNode = factory != null ? factory.newPolylineOptions() : null;
    }

    public RVPolylineOptions setPoints(List<RVLatLng> points) {
        // Null entries are filtered out before the SDK sees the list, so [a, null, b] is sent as
        // [a, b] in a single addAll call; a null list changes nothing.
        if (sdkNode != null && points != null) {
            List<ILatLng> latLngs = new ArrayList<>();
            for (RVLatLng rvLatLng : points) {
                if (rvLatLng != null) {
                    latLngs.add(rvLatLng.getSDKNode());
                }
            }

            sdkNode.addAll(latLngs);
        }
        return this;
    }

    public RVPolylineOptions setColor(int color) {
        if (sdkNode != null) {
            sdkNode.color(color);
        }
        return this;
    }

    /**
     * The color list goes to the SDK as given, with no null check on the list.
     */
    public RVPolylineOptions setColors(List<Integer> colors) {
        if (sdkNode != null) {
            sdkNode.colors(colors);
        }
        return this;
    }

    /**
     * As in RVPolyline, the icon becomes the line's custom texture, and a null icon is skipped.
     */
    public RVPolylineOptions setIcon(RVBitmapDescriptor iconDescriptor) {
        if (sdkNode != null && iconDescriptor != null) {
            sdkNode.setCustomTexture(iconDescriptor.getSDKNode());
        }
        return this;
    }

    public RVPolylineOptions setGeodesic(boolean geodesic) {
        if (sdkNode != null) {
            sdkNode.setGeodesic(geodesic);
        }
        return this;
    }

    public RVPolylineOptions setWidth(float width) {
        if (sdkNode != null) {
            sdkNode.setWidth(width);
        }
        return this;
    }

    public RVPolylineOptions setZIndex(float zIndex) {
        if (sdkNode != null) {
            sdkNode.setZIndex(zIndex);
        }
        return this;
    }
}
