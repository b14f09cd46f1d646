package com.talvario.designerresource.resource.interfaces;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Receives resource config as one object or a string-keyed map, or a failure.
 */
public interface IGetResouceConfig {

    // callers that ask for a list of configs answer through onConfigMapLoaded alone
    default void onConfigLoaded(JSONObject config) {
    }

    void onConfigFailed();

    void onConfigMapLoaded(Map<String, JSONObject> configMap);
}
