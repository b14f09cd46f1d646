/*
 * Camera state wrapper that copies target, zoom, tilt and bearing from an SDK camera node into
 * public fields. The node is either an existing one or one the SDK factory creates from the given
 * parts.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCameraPosition extends RVMapSDKNode<ICameraPosition> {

    public RVLatLng target;
    public float zoom;
    public float tilt;
    public float bearing;

    public RVCameraPosition(ICameraPosition sdkNode) {
        super(sdkNode, sdkNode);
        syncFromSdkNode();
    }

    /**
     * When there is no SDK node, the fields keep their defaults: a null target and zeros.
     */
    private void syncFromSdkNode() {
        if (null != sdkNode) {
            this.target = sdkNode.target() != null ? new RVLatLng(sdkNode.target()) : null;
            this.zoom = sdkNode.getZoom();
            this.tilt = sdkNode.getTilt();
            this.bearing = sdkNode.getBearing();
            sdkNode.isAbroad();
        }
    }

    public RVCameraPosition(RVLatLng latLng, float zoom, float tilt,
                            float bearing) {
        super(latLng);
        if (null == latLng) {
            RVLogger.w("RVCameraPosition", "latLng is null for default");
            // With a null latLng no SDK node is requested, and the passed zoom, tilt and bearing
            // are not stored either, so every field stays at its default.
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(latLng);
        try {
            this.sdkNode = factory != null ? factory.newCameraPosition(latLng.getSDKNode(), zoom, tilt, bearing) : null;
        } catch (Throwable throwable) {
            RVLogger.e("RVCameraPosition", throwable);
        }
        // The fields come from the node the factory produced, not from the arguments. If creation
        // threw or no factory was found, they stay at their defaults.
        syncFromSdkNode();
    }
}
