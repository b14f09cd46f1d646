package com.alibaba.ariver.jsapi.logging;

/**
 * Stand-in for the mini-app runtime's counter monitor: raises a named counter.
 */
public interface TRVMonitor {

    void trackCounter(String module, String point, int value, String extras);
}
