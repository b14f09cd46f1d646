package com.alibaba.triver.kit.api.appmonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's launch record of an app: the launch points reached so far
 * ("packageLoadFinish", "appLoaded", "shopDowngrade" ...), each with the time it was first reached.
 */
public class LaunchMonitorData {

    private final Map<String, Long> points = new ConcurrentHashMap<>();

    public void addPoint(String point) {
        if (!points.containsKey(point)) {
            points.put(point, System.currentTimeMillis());
        }
    }

    public boolean containsKey(String point) {
        return points.containsKey(point);
    }

    /** Records a launch point with its own time (kept only the first time). */
    public void addPoint(String point, long time) {
        if (!points.containsKey(point)) {
            points.put(point, time);
        }
    }
}
