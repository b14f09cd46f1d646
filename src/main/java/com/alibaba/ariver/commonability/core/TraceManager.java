/*
 * Times named scenes on one shared instance: start records the current time, and stop removes it,
 * logs the elapsed milliseconds and reports them with the result code.
 */
package com.alibaba.ariver.commonability.core;

import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.core.util.Monitor;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

/**
 * Measures the cost time of scenes and reports it to the monitor.
 */
public class TraceManager {
    private Map<String, Long> startTimes = new ArrayMap<>();

    private TraceManager(){}

    private static class SingletonHolder {
        private static final TraceManager instance = new TraceManager();
    }
    public static TraceManager getInstance(){
        return SingletonHolder.instance;
    }

    public void start(String scene) {
        // A repeated start keeps the first timestamp, so the span runs from the earliest unmatched
        // start.
        if (startTimes.containsKey(scene)) return;
        long startTime = System.currentTimeMillis();
        startTimes.put(scene, startTime);
    }

    public void stop(String scene, int result) {
        // A stop with no matching start is ignored and reports nothing.
        if (!startTimes.containsKey(scene)) return;
        Long startTime = startTimes.remove(scene);
        if (startTime == null) return;
        long costTime = System.currentTimeMillis() - startTime;

        RVLogger.d(scene , "cost time:" + costTime);

        Monitor.Event event = Monitor.a("1010466");
        event.c(result);
        event.a("scene", scene);
        event.a("cost_time", costTime);
        event.d();
    }
}
