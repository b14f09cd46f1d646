/*
 * Wraps an SDK image overlay already on the map and forwards removal, visibility and image changes
 * to it. Each call is a no-op when the wrapper holds no node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVGroundOverlay extends RVMapSDKNode<IGroundOverlay> {

    public RVGroundOverlay(IGroundOverlay sdkNode) {
        super(sdkNode, sdkNode);
        if (null == this.sdkNode) {
            RVLogger.w("RVGroundOverlay", "sdk node is null");
        }
    }

    public void remove() {
        if (null != sdkNode) {
            sdkNode.remove();
        }
    }

    public void setVisible(boolean visible) {
        if (null != sdkNode) {
            sdkNode.setVisible(visible);
        }
    }

    public void setImage(RVBitmapDescriptor image) {
        // A null image is ignored. The SDK call is wrapped in a catch-all, so a failing image swap
        // is only logged and the overlay keeps its previous image as far as this code is
        // concerned.
        if (null != sdkNode && null != image) {
            try {
                sdkNode.setImage(image.getSDKNode());
            } catch (Throwable e) {
                RVLogger.e("RVGroundOverlay", e);
            }
        }
    }
}
