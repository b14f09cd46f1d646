package com.talvario.designerresource.resource.interfaces;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Receives resource config as one object or a string-keyed map, or a failure.
 */
public interface IGetResouceConfig {

    void onConfigLoaded(JSONObject config);

    void onConfigFailed();

    void onConfigMapLoaded(Map<String, JSONObject> configMap);
}
