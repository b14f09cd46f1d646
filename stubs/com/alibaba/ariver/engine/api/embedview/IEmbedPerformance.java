package com.alibaba.ariver.engine.api.embedview;

/**
 * Stand-in for the mini-app runtime's mark of an embedded view that reports its own performance:
 * the runtime hands it the reporter to report to.
 */
public interface IEmbedPerformance {
    void setPerformanceReporter(IEmbedPerformanceReporter reporter);
}
