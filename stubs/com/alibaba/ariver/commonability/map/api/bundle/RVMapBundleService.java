package com.alibaba.ariver.commonability.map.api.bundle;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app map component's bundle service: makes sure the map engine's bundle is
 * installed before the map is built.
 */
public interface RVMapBundleService extends Proxiable {

    void requireMapBundle();
}
