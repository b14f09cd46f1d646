/*
 * Creates, at construction, the SDK's map options object for a given map SDK by asking that SDK's
 * registered factory for a new instance.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVAMapOptions extends RVMapSDKNode<IAMapOptions> {
    public RVAMapOptions(MapSDKContext.MapSDK sdk) {
        super(sdk);
        initAMapOptions();
    }

    /**
     * The SDK node stays null when no factory is registered or creation throws; the throwable is
     * only logged.
     */
    private void initAMapOptions() {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryBySdk(mapSDK);
        try {
            sdkNode = factory != null ? factory.newAMapOptions() : null;
        } catch (Throwable t) {
            RVLogger.e("RVAMapOptions", t);
        }
    }
}
