package com.alibaba.ariver.tracedebug.core;

/**
 * Stand-in for the mini-app trace debugger's mode: tracing, network debugging or experience
 * debugging.
 */
public enum TraceDebugMode {
    TRACE_DEBUG,
    NET_DEBUG,
    EXPERIENCE_DEBUG
}
