/*
 * Network-only policy. It builds an Mtop business object from the chain's request, registers the
 * chain as its listener and starts the request without touching the cache.
 */
package com.talvario.network.interf.policy;

import com.talvario.network.MtopBusinessFunction;
import com.talvario.network.MtopCallbackChain;
import com.talvario.network.interf.IMtopPolicyProcess;
import com.taobao.tao.remotebusiness.MtopBusiness;

public class Network implements IMtopPolicyProcess {
    private final MtopCallbackChain callbackChain;
    private MtopBusiness business;

    public Network(MtopCallbackChain callbackChain) {
        this.callbackChain = callbackChain;
    }

    @Override
    public void process() {
        // business is kept in a field, so the running request stays referenced after process()
        // returns.
        business = MtopBusinessFunction.createBusiness(callbackChain.getMtopCall().getRequest());
        business.registerListener(callbackChain);
        business.startRequest();
    }
}
