package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;

/**
 * Stand-in for the mini-app container's app monitor proxy: counts a point of a module, records a launch point, and
 * records a statistic (dimension and measure values) of a module; records whether an app's or a
 * plugin's package came from the offline cache (package name and info, whether it was a
 * preload, whether the cache had it, whether it was usable), which by default goes nowhere.
 */
public interface ITriverAppMonitorProxy {

    void trackCounter(String module, String point, int value, String extras);

    void commitTriverLaunch(TriverLaunchPointer pointer);

    void trackStat(String module, String point, com.alibaba.fastjson.JSONObject dimensions,
                   com.alibaba.fastjson.JSONObject measures);

    default void commitTriverResourceCache(com.alibaba.ariver.resource.api.models.AppModel appModel, String packName,
                                           String packInfo, boolean preload, boolean hasZCache, boolean isAvailable) {
    }

    default void commitTriverPluginResourceCache(com.alibaba.ariver.resource.api.models.PluginModel pluginModel, String packName,
                                                 String packInfo, boolean preload, boolean hasZCache, boolean isAvailable) {
    }
}
