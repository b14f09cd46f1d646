/*
 * Maps the SDK kind chosen in a MapSDKContext to its factory through the shared MapSDKProxyPool
 * singleton. getFactory reads the kind from the context and delegates to getFactoryBySdk. That
 * method's switch fetches one of four pooled factories with obtain(true). A null context, null
 * kind or unmatched kind yields null.
 */
package com.alibaba.ariver.commonability.map.api.sdk;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MapSDKManager {

    /**
     * This is the only instance, since the private constructor blocks outside construction.
     */
    public static final MapSDKManager INSTANCE = new MapSDKManager();

    private MapSDKManager() {
    }

    public IMapSDKFactory getFactory(MapSDKContext mapSDKContext) {
        return mapSDKContext != null ? getFactoryBySdk(mapSDKContext.getMapSDK()) : null;
    }

    public IMapSDKFactory getFactoryBySdk(MapSDKContext.MapSDK mapSdk) {
        if (null == mapSdk) {
            return null;
        }
        IMapSDKFactory map = null;
        switch (mapSdk) {
            case AMap2D:
                map = MapSDKProxyPool.INSTANCE.aMap2DSDKFactory.obtain(true);
                break;
            case AMap3D:
                map = MapSDKProxyPool.INSTANCE.aMap3DSDKFactory.obtain(true);
                break;
            case Google:
                map = MapSDKProxyPool.INSTANCE.googleSDKFactory.obtain(true);
                break;
            case WebMap:
                map = MapSDKProxyPool.INSTANCE.webMapSDKFactory.obtain(true);
                break;
            // Any other MapSDK value is logged and null is returned, so callers must check for
            // null.
            default:
                RVLogger.e("MapSDKManager", "map sdk factory is not found for default");
                break;
        }
        return map;
    }
}
