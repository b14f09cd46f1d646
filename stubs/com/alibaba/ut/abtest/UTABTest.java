package com.alibaba.ut.abtest;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the A/B test SDK's UTABTest, with no experiment server: an activated experiment has
 * no variations, so every caller takes its default path.
 */
public class UTABTest {
    private static volatile UTABConfiguration configuration;
    private static volatile Context context;

    public static UTABConfiguration.Builder newConfigurationBuilder() {
        return new UTABConfiguration.Builder();
    }

    public static void initialize(Context ctx, UTABConfiguration config) {
        context = ctx == null ? null : ctx.getApplicationContext();
        configuration = config;
        com.alibaba.ut.abtest.internal.ABContext abContext = com.alibaba.ut.abtest.internal.ABContext.getInstance();
        abContext.setContext(context);
        if (config != null) {
            abContext.setDebugMode(config.isDebugEnable());
            abContext.setCurrentApiMethod(config.getMethod());
        }
    }

    public static boolean isInitialized() {
        return configuration != null;
    }

    public static VariationSet activate(String component, String module) {
        Map<String, Variation> none = new HashMap<>();
        return new VariationSet(none);
    }
}
