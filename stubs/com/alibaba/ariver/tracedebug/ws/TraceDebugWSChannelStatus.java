package com.alibaba.ariver.tracedebug.ws;

/**
 * Stand-in for the mini-app trace debugger's channel status.
 */
public enum TraceDebugWSChannelStatus {
    DISCONNECT,
    CONNECTING,
    CONNECTED
}
