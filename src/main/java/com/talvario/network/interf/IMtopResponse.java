package com.talvario.network.interf;

import com.alibaba.fastjson.JSONObject;

/**
 * One mtop answer as the callback chain sees it, whether it came from the network or the cache.
 */
public interface IMtopResponse {

    /**
     * The "data" part of the answer.
     */
    JSONObject getData();

    /**
     * The whole answer body.
     */
    JSONObject getResponse();

    String getRetCode();

    boolean isApiSuccess();
}
