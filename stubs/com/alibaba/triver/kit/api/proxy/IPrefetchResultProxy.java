package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app container's prefetch-record proxy: the host keeps the raw JSON of a
 * mini-app's static and dynamic data prefetches (for its tools); a static one given as a prefetch
 * record is kept nowhere unless the host says.
 */
public interface IPrefetchResultProxy {

    void addDynamicPrefetchResult(App app, String rawJsonString);

    void addStaticPrefetchResult(App app, String rawJsonString);

    /** A static prefetch's record given as its data (another form of the call); kept nowhere by default. */
    default void addStaticPrefetchResult(PrefetchData prefetchData, String url) {
    }

    /** The record of one prefetch. */
    class PrefetchData {
    }
}
