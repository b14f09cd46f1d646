package com.alibaba.ariver.v8worker;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app worker's extension point that answers a bridge API's data ahead of
 * the call (by the call type, the API name and the app): the answer, or null when the extension
 * does not answer that API.
 */
public interface JSApiCachePoint extends Extension {

    JSONObject getJsapiCacheData(String type, String apiName, App app);
}
