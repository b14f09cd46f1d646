package com.alibaba.triver.kit.api.monitor;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app container's performance and error tracker proxy: takes a log line of
 * one stage of a launch (stage name, message). The container's manifest registers one that writes
 * to the runtime's log when the performance log is on.
 */
public interface IPerformanceAndErrorTracker extends Proxiable {

    void sendPerfStageLog(String stage, String message);
}
