/*
 * Derives a license key for H5 plugin calls from the auth context's parameters; the hook run after
 * authorization does nothing.
 */
package com.taobao.wopccore.wopcsdk.h5.detector;

import android.text.TextUtils;

import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.wopcsdk.h5.PluginAuthContext;

public class H5CommonDetector implements BaseDetector<PluginAuthContext> {
    @Override
    public void onAfterAuth(PluginAuthContext context) {

    }

    @Override
    public String getLicense(PluginAuthContext context) {
        if (context == null ||
                TextUtils.isEmpty(context.params.apiName) ||
                TextUtils.isEmpty(context.params.methodName)) {
            return null;
        }
        // An API name "Cam" and method "snap" yield the key "Cam.snap".
        return context.params.apiName + "." + context.params.methodName;
    }
}
