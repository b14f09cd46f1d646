/*
 * Builds the license key for a JS bridge call from the class and method fields of the first
 * argument object, tagging the context as JSBRIDGE.
 */
package com.taobao.wopccore.wopcsdk.weex.detector;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wopccore.common.ApiType;
import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.wopcsdk.weex.ModuleAuthContext;

public class WindvaneDetector implements BaseDetector<ModuleAuthContext> {
    public void onAfterAuth(ModuleAuthContext context) {

    }

    public String getLicense(ModuleAuthContext context) {
        String license = null;
        if (context == null || context.jsonArray == null) {
            return null;
        }
        JSONObject json = context.jsonArray.getJSONObject(0);
        if (json != null) {
            String clazz = json.getString("class");
            String method = json.getString("method");
            // The type is set whenever the first element is an object, even if class or method is
            // absent; class "Geo" and method "locate" give "Geo.locate".
            context.apiType = ApiType.JSBRIDGE;
            license = clazz + "." + method;
        }
        return license;
    }
}
