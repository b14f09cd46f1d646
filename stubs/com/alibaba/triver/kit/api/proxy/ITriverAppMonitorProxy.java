package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;

/**
 * Stand-in for the mini-app container's app monitor proxy: counts a point of a module, records a launch point, and
 * records a statistic (dimension and measure values) of a module.
 */
public interface ITriverAppMonitorProxy {

    void trackCounter(String module, String point, int value, String extras);

    void commitTriverLaunch(TriverLaunchPointer pointer);

    void trackStat(String module, String point, com.alibaba.fastjson.JSONObject dimensions,
                   com.alibaba.fastjson.JSONObject measures);
}
