/*
 * Reads the license key for a JS bridge call as the first string in the Weex argument array and
 * tags the context as JSBRIDGE.
 */
package com.taobao.wopccore.wopcsdk.weex.detector;

import android.text.TextUtils;

import com.taobao.wopccore.common.ApiType;
import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.wopcsdk.weex.ModuleAuthContext;

public class Windvane2Detector implements BaseDetector<ModuleAuthContext> {
    public void onAfterAuth(ModuleAuthContext context) {

    }

    public String getLicense(ModuleAuthContext context) {
        if (context == null || context.jsonArray == null) {
            return null;
        }
        String license = context.jsonArray.getString(0);
        if (TextUtils.isEmpty(license)) {
            return null;
        }
        // The API type is set only once a non-empty key has been found.
        context.apiType = ApiType.JSBRIDGE;
        return license;
    }
}
