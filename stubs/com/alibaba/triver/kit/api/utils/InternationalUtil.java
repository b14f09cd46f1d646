package com.alibaba.triver.kit.api.utils;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

/**
 * Stand-in for the mini-app container's text helper: a string resource in the app's language,
 * of a context or of the host's application (a leads to getString; "" before the host is told).
 */
public class InternationalUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId) {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        if (environment == null || environment.getApplicationContext() == null) {
            return "";
        }
        return environment.getApplicationContext().getString(resId);
    }

    public static String a(int resId) {
        return getString(resId);
    }

    /** A string resource in the app's language, for a page or app of the runtime. */
    public static String getString(com.alibaba.ariver.kernel.api.node.Node node, int resId) {
        return getString(resId);
    }
}
