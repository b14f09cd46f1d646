package com.alibaba.ariver.tracedebug.core;

/**
 * Stand-in for the mini-app trace debugger's message types sent to the debugging server.
 */
public enum TraceProtocolType {
    traceData,
    getDeviceInfo,
    refresh,
    autoAudit
}
