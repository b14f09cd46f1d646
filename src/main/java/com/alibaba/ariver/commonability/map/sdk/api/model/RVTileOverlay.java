/*
 * Wraps a tile overlay on the map so that it can be removed. A missing node is logged at
 * construction, and remove then does nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVTileOverlay extends RVMapSDKNode<ITileOverlay> {

    public RVTileOverlay(ITileOverlay iTileOverlay) {
        super(iTileOverlay, iTileOverlay);
        if (sdkNode == null) {
            RVLogger.w("RVTileOverlay", "sdk node is null");
        }
    }

    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }

}
