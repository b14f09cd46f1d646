/*
 * Wraps an SDK bounding box and exposes its corners as RVLatLng. The nested Builder wraps the
 * SDK's bounds builder: points are collected through include and the result comes from build.
 * Every accessor returns null instead of throwing when the SDK node or its result is missing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVLatLngBounds extends RVMapSDKNode<ILatLngBounds> {

    public RVLatLngBounds(ILatLngBounds t) {
        super(t, t);
        if (sdkNode == null) {
            RVLogger.w("RVLatLngBounds", "sdk node is null");
        }
    }

    /**
     * Returns a fresh wrapper around the SDK's north-east corner on each call, or null when either
     * the node or the corner is absent.
     */
    public RVLatLng getNorthEast() {
        if (sdkNode != null) {
            ILatLng latLng = sdkNode.getNorthEast();
            if (latLng != null) {
                return new RVLatLng(latLng);
            }
        }
        return null;
    }

    public RVLatLng getSouthWest() {
        if (sdkNode != null) {
            ILatLng latLng = sdkNode.getSouthWest();
            if (latLng != null) {
                return new RVLatLng(latLng);
            }
        }
        return null;
    }

    public static class Builder extends RVMapSDKNode<ILatLngBounds.IBuilder> {

        public Builder(MapSDKContext context) {
            super(context);
            // With no factory for the context, sdkNode stays null, so include does nothing and
            // build returns null.
            IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
            this.sdkNode = factory != null ? factory.newLatLngBoundsBuilder() : null;
        }

        public RVLatLngBounds build() {
            if (sdkNode != null) {
                ILatLngBounds latLngBounds = sdkNode.build();
                if (latLngBounds != null) {
                    return new RVLatLngBounds(latLngBounds);
                }
            }
            return null;
        }

        /**
         * Null points are ignored, and the builder itself is returned so calls chain as
         * include(a).include(b).build().
         */
        public Builder include(RVLatLng rvLatLng) {
            if (sdkNode != null && rvLatLng != null) {
                sdkNode.include(rvLatLng.getSDKNode());
            }
            return this;
        }
    }

}
