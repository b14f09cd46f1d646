/*
 * Chainable custom map style builder that wraps an SDK style options node made by the factory
 * registered for a context. Each setter forwards to the node and returns this, and is skipped when
 * there is no node. If node creation fails, the failure is logged and the builder is left without
 * a node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCustomMapStyleOptions extends RVMapSDKNode<ICustomMapStyleOptions> {

    public RVCustomMapStyleOptions(MapSDKContext sdkContext) {
        super(sdkContext);
        if (null == sdkContext) {
            RVLogger.w("RVCustomMapStyleOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(sdkContext);
        try {
            // Any Throwable from the SDK, including errors, is caught here, so a style failure
            // does not reach the caller.
            this.sdkNode = factory != null ? factory.newCustomMapStyleOptions() : null;
        } catch (Throwable throwable) {
            RVLogger.e("RVCustomMapStyleOptions", throwable);
        }
    }

    public RVCustomMapStyleOptions setStyleId(String mapStyleId) {
        if (null != this.sdkNode) {
            this.sdkNode.setStyleId(mapStyleId);
        }
        return this;
    }

    public RVCustomMapStyleOptions setStyleData(String mapStyleData) {
        if (null != this.sdkNode) {
            this.sdkNode.setStyleData(mapStyleData);
        }
        return this;
    }

    public RVCustomMapStyleOptions setStyleExtraPath(String mapStyleExtraPath) {
        if (null != this.sdkNode) {
            this.sdkNode.setStyleExtraPath(mapStyleExtraPath);
        }
        return this;
    }

    public RVCustomMapStyleOptions setStyleTexturePath(String mapStyleTexturePath) {
        if (null != this.sdkNode) {
            this.sdkNode.setStyleTexturePath(mapStyleTexturePath);
        }
        return this;
    }

    /**
     * Toggles the style through the node's setEnable and, like the other setters, is skipped when
     * no node exists.
     */
    public RVCustomMapStyleOptions setEnable2(boolean enable) {
        if (null != this.sdkNode) {
            this.sdkNode.setEnable(enable);
        }
        return this;
    }
}
