package com.talvario.network;

import mtopsdk.mtop.domain.MtopRequest;

/**
 * Holds what applies to every mtop request of the app, such as the wrapper that adds client
 * info to each request's data.
 */
public class TalvarioMtopGlobalTraffic {

    private static final TalvarioMtopGlobalTraffic INSTANCE = new TalvarioMtopGlobalTraffic();

    private volatile IRequestWrapper requestWrapper;

    public static TalvarioMtopGlobalTraffic getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the wrapper set before; null removes it.
     */
    public void setRequestWrapper(IRequestWrapper requestWrapper) {
        this.requestWrapper = requestWrapper;
    }

    public IRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    /**
     * Changes an mtop request in place before it is sent.
     */
    public interface IRequestWrapper {
        void wrapRequest(MtopRequest mtopRequest);
    }
}
