package com.alibaba.ariver.engine.api.embedview;

/**
 * Stand-in for the mini-app runtime's performance reporter of an embedded view: takes a named
 * value (a time in milliseconds or a count).
 */
public interface IEmbedPerformanceReporter {
    void report(String key, long value);
}
