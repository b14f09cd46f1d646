/*
 * Takes the license key for a Weex stream request from the host of the url in the first argument
 * object, logging that url along the way.
 */
package com.taobao.wopccore.wopcsdk.weex.detector;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.utils.LogUtils;
import com.taobao.wopccore.wopcsdk.weex.ModuleAuthContext;

public class StreamDetector implements BaseDetector<ModuleAuthContext> {
    public void onAfterAuth(ModuleAuthContext context) {

    }

    public String getLicense(ModuleAuthContext context) {
        String license = null;
        if (context == null || context.jsonArray == null) {
            return null;
        }
        // Only the first element of the argument array is inspected.
        JSONObject json = context.jsonArray.getJSONObject(0);
        if (json != null) {
            String url  = json.getString("url");
            Uri uri = Uri.parse(url);
            LogUtils.d("[StreamDetector]","stream fetch url:" + url);
            // A url with no host part leaves the key null.
            license = uri.getHost();
        }
        return license;
    }
}
