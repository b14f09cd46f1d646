/*
 * Wraps an SDK bitmap descriptor node for the rest of the map code. Building it from null logs a
 * warning rather than throwing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVBitmapDescriptor extends RVMapSDKNode<IBitmapDescriptor> {

    public RVBitmapDescriptor(IBitmapDescriptor sdkNode) {
        super(sdkNode, sdkNode);
        if (null == this.sdkNode) {
            RVLogger.w("RVBitmapDescriptor", "sdk node is null");
        }
    }

}
