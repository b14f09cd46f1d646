package com.alibaba.triver.kit.zcache.resource;

import com.alibaba.ariver.resource.api.proxy.RVResourceManager;

/**
 * Stand-in for the mini-app container's chained resource manager: a resource manager that hands
 * an app it cannot serve to the manager set as its fallback.
 */
public interface RVResourceExtManager extends RVResourceManager {

    void setZcacheFallbackResourceManager(RVResourceManager fallbackResourceManager);
}
