package com.alibaba.triver.monitor;

/**
 * Stand-in for the mini-app container's performance and error tracker: whether the performance
 * log is written.
 */
public class TriverPerformanceAndErrorTracker {

    public static boolean OPEN_PERFORMANCE_LOG = false;
}
