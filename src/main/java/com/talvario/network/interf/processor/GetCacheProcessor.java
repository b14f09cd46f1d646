/*
 * Cache-read step for requests whose policy is CACHE_NETWORK or CACHE_ONLY and that have a
 * non-empty cache tag. It looks up an unexpired cached JSON using the request's valid time. On a
 * hit it installs that JSON on the MtopCall as a CacheResponseWrapper. It returns true only on
 * such a hit.
 */
package com.talvario.network.interf.processor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.data.CacheResponseWrapper;
import com.talvario.network.data.MtopCall;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.cache.MtopCacheManager;

public class GetCacheProcessor implements IResponseProcessor {


    @Override
    public boolean process(IResponseChain chain) {
        try {
            if (chain != null) {
                // Assumes the chain's call is an MtopCall; a failed cast or any other exception is
                // printed and reported as a miss.
                MtopCall mtopCall = (MtopCall) chain.getMtopCall();
                if (mtopCall != null) {
                    BaseTalvarioRequest convertRequest = mtopCall.getRequest();
                    // requestPolicy() must not be null, since equals is called on it; an exception
                    // here also ends as a miss.
                    if (convertRequest.requestPolicy().equals(MtopRequestPolicy.CACHE_NETWORK)
                            || convertRequest.requestPolicy().equals(MtopRequestPolicy.CACHE_ONLY)
                    ) {
                        String tag = convertRequest.cacheTag();
                        if (!TextUtils.isEmpty(tag)) {
                            JSONObject responseJson = MtopCacheManager.getInstance().getCache(tag, convertRequest.cacheValidTime());
                            if (responseJson != null) {
                                CacheResponseWrapper resp = new CacheResponseWrapper(responseJson);
                                ((MtopCall) chain.getMtopCall()).setResponse(resp);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
