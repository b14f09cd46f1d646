/*
 * Cache-then-network policy. It first runs the cache chain, which may fill in a cached response,
 * and hands that response body to the network chain. It then starts a real Mtop request whose
 * listener is the network chain. The network chain's MtopCall must hold a request.
 */
package com.talvario.network.interf.policy;

import com.talvario.network.MtopBusinessFunction;
import com.talvario.network.MtopCacheCallbackChain;
import com.talvario.network.MtopCallbackChain;
import com.talvario.network.interf.IMtopPolicyProcess;
import com.taobao.tao.remotebusiness.MtopBusiness;

public class CacheNetwork implements IMtopPolicyProcess {
    private final MtopCacheCallbackChain cacheCallbackChain;
    private final MtopCallbackChain callbackChain;
    private MtopBusiness business;

    public CacheNetwork(MtopCacheCallbackChain cacheCallbackChain, MtopCallbackChain callbackChain) {
        this.cacheCallbackChain = cacheCallbackChain;
        this.callbackChain = callbackChain;
    }

    @Override
    public void process() {
        cacheCallbackChain.runProcessors();
        // Both checks cover a cache miss, where no response was set and the network chain is given
        // nothing.
        if (cacheCallbackChain.getMtopCall() != null && cacheCallbackChain.getMtopCall().getMtopResponse() != null) {
            callbackChain.setCacheResponse(cacheCallbackChain.getMtopCall().getMtopResponse().getResponse());
        }
        business = MtopBusinessFunction.createBusiness(callbackChain.getMtopCall().getRequest());
        business.registerListener(callbackChain);
        business.startRequest();
    }
}
