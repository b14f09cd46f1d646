/*
 * Cache-write step for CACHE_NETWORK or CACHE_ONLY requests with a non-empty cache tag. When the
 * API call succeeded, it stores the response JSON under that tag, and MtopCacheManager stamps it
 * with the current time. It sets nothing on the chain and returns true in every case.
 */
package com.talvario.network.interf.processor;

import android.text.TextUtils;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.data.MtopCall;
import com.talvario.network.data.MtopResponseWrapper;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.cache.MtopCacheManager;

public class WriteCacheProcessor implements IResponseProcessor {


    @Override
    public boolean process(IResponseChain chain) {
        try {
            if (chain != null) {
                MtopCall mtopCall = (MtopCall) chain.getMtopCall();
                if (mtopCall != null) {
                    BaseTalvarioRequest convertRequest = mtopCall.getRequest();
                    if (convertRequest.requestPolicy().equals(MtopRequestPolicy.CACHE_NETWORK)
                            || convertRequest.requestPolicy().equals(MtopRequestPolicy.CACHE_ONLY)
                    ) {
                        String tag = convertRequest.cacheTag();
                        if (!TextUtils.isEmpty(tag)) {
                            // The response must be an MtopResponseWrapper; a failed cast, like any
                            // exception in this method, is swallowed.
                            MtopResponseWrapper resp = (MtopResponseWrapper) chain.getMtopCall().getMtopResponse();
                            // Failed calls are not cached, so an older entry under the tag stays
                            // until it expires.
                            if (resp != null && resp.isApiSuccess()) {
                                MtopCacheManager.getInstance().putCache(tag, resp.getResponse());
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return true;
    }

}
