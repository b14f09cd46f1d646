/*
 * Cache-only policy: runs just the cache processor chain and never starts a network request.
 */
package com.talvario.network.interf.policy;

import com.talvario.network.MtopCacheCallbackChain;
import com.talvario.network.interf.IMtopPolicyProcess;

public class CacheOnly implements IMtopPolicyProcess {

    private final MtopCacheCallbackChain cacheCallbackChain;

    public CacheOnly(MtopCacheCallbackChain cacheCallbackChain) {
        this.cacheCallbackChain = cacheCallbackChain;
    }

    @Override
    public void process() {
        cacheCallbackChain.runProcessors();
    }
}
