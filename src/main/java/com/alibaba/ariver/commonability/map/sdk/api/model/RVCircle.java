/*
 * Wraps an SDK circle that is already on the map. A null node only logs a warning, and remove then
 * does nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCircle extends RVMapSDKNode<ICircle> {

    public RVCircle(ICircle sdkNode) {
        super(sdkNode, sdkNode);
        if (null == this.sdkNode) {
            RVLogger.w("RVCircle", "sdk node is null");
        }
    }

    public void remove() {
        if (null != sdkNode) {
            sdkNode.remove();
        }
    }
}
