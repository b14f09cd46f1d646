package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

/**
 * Stand-in for the mini-app runtime's language resources: a string resource in the language the
 * application shows (empty when no application context is known).
 */
public class LangResourceUtil {

    public static String getString(int resId) {
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment != null ? environment.getApplicationContext() : null;
        return context != null ? context.getString(resId) : "";
    }
}
