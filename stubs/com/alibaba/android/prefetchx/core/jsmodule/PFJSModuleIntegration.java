package com.alibaba.android.prefetchx.core.jsmodule;

import android.content.Context;

/**
 * Stand-in for the PrefetchX library's PFJSModuleIntegration: it would swap a Weex bundle URL for
 * one without the JS modules already loaded. No modules are preloaded here, so it gives no URL
 * and the page keeps its own.
 */
public class PFJSModuleIntegration {
    public String evolve(Context context, String renderUrl, String bundleUrl) {
        return null;
    }
}
