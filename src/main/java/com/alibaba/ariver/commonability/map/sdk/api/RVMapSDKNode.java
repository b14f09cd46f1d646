/*
 * Generic base for every wrapper in this package. It pairs a map SDK context, kept by the
 * RVMapSDKContext superclass, with the SDK object it wraps in sdkNode and exposes that object
 * through getSDKNode. Subclasses either pass the SDK object to the constructor or set sdkNode
 * themselves afterwards, as RVAMapOptions does.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;

public class RVMapSDKNode<T> extends RVMapSDKContext implements IMapSDKNode<T> {
    /**
     * May be null: the constructors without a node leave it unset, and callers cast it to the SDK
     * interface they expect.
     */
    protected T sdkNode;

    public RVMapSDKNode(MapSDKContext.MapSDK sdk) {
        super(sdk);
    }

    public RVMapSDKNode(MapSDKContext mapSDKContext, T sdkNode) {
        super(mapSDKContext);
        this.sdkNode = sdkNode;
    }

    public RVMapSDKNode(MapSDKContext.MapSDK mapSDK, T iCircleOptions) {
        super(mapSDK);
        this.sdkNode = iCircleOptions;
    }

    public RVMapSDKNode(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
    }

    @Override
    public T getSDKNode() {
        return sdkNode;
    }
}
