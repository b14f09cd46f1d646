package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app map component's newer 3D-map factory: hands out the invoker of the
 * newer 3D map's calls (custom map style).
 */
public interface IAMap3DSDKFactoryV7 extends Proxiable {

    IAMapInvokerV7 getMapInvoker();
}
