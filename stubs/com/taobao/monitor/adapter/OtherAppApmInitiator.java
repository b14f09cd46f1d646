package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the page-load monitor's starter for apps of other makers: keeps the config it is given; nothing is measured or uploaded. */
public class OtherAppApmInitiator {
    private static volatile Map<String, Object> config;

    public void init(Application application, HashMap<String, Object> params) {
        config = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public static Map<String, Object> getConfig() {
        return config;
    }
}
