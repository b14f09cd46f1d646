/*
 * Forms the license key for a Weex module call as module name, a dot, then method name; the
 * post-authorization hook does nothing.
 */
package com.taobao.wopccore.wopcsdk.weex.detector;

import com.taobao.wopccore.core.BaseDetector;
import com.taobao.wopccore.wopcsdk.weex.ModuleAuthContext;

public class NavDetector implements BaseDetector<ModuleAuthContext> {
    public void onAfterAuth(ModuleAuthContext context) {

    }

    public String getLicense(ModuleAuthContext context) {
        return context.module + "." + context.method;
    }
}
