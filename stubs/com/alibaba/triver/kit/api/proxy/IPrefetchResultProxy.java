package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app container's prefetch-record proxy: the host keeps the raw JSON of a
 * mini-app's static and dynamic data prefetches (for its tools).
 */
public interface IPrefetchResultProxy {

    void addDynamicPrefetchResult(App app, String rawJsonString);

    void addStaticPrefetchResult(App app, String rawJsonString);
}
