package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;

/**
 * Stand-in for the mini-app container's app monitor proxy: counts a point of a module, and
 * records a launch point.
 */
public interface ITriverAppMonitorProxy {

    void trackCounter(String module, String point, int value, String extras);

    void commitTriverLaunch(TriverLaunchPointer pointer);
}
