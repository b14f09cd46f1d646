package com.alibaba.ariver.engine.api.embedview;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's answer callback of an embedded view's event: hears the page's
 * or worker's reply.
 */
public interface IEmbedCallback {
    void onResponse(JSONObject response);
}
