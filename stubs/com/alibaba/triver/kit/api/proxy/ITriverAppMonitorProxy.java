package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;

/**
 * Stand-in for the mini-app container's app monitor proxy: counts a point of a module, records a launch point, and
 * records a statistic (dimension and measure values) of a module; records whether an app's or a
 * plugin's package came from the offline cache (package name and info, whether it was a
 * preload, whether the cache had it, whether it was usable) and a point's success or failure,
 * which by default go nowhere.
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

    /** Records a success or failure (its code and message) of a module's point, which by default goes nowhere. */
    default void trackAlarm(boolean success, String module, String point, String errorCode, String errorMsg,
                            String extras) {
    }

    /** Records that a component of a type was used on an address, which by default goes nowhere. */
    default void commitTriverComponent(com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer pointer, String type, String url) {
    }

    /** Records a preload of a renderer type: success or failure (its code) and its cost in ms, which by default goes nowhere. */
    default void commitTRiverPreloadPerf(TriverLaunchPointer pointer, String renderType, boolean success, long costTime,
                                         int errorCode) {
    }

    /** Records the result of a page's API call (its name, error code and answer), which by default goes nowhere. */
    default void commitTriverJSAPI(TriverLaunchPointer pointer, String api, int errorCode, String result) {
    }
}
