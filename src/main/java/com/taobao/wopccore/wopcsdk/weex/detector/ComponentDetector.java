/*
 * Uses the Weex component name itself as the license key, with no work done after authorization.
 */
package com.taobao.wopccore.wopcsdk.weex.detector;

import android.text.TextUtils;

import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.wopcsdk.weex.ComponentAuthContext;

public class ComponentDetector implements BaseDetector<ComponentAuthContext> {

    public void onAfterAuth(ComponentAuthContext context) {

    }

    public String getLicense(ComponentAuthContext context) {
        // A null context or an empty component name gives null, meaning no key.
        if (context == null || TextUtils.isEmpty(context.component)) {
            return null;
        }
        return context.component;
    }
}
