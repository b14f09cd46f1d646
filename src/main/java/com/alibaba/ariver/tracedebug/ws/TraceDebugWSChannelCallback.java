/*
 * Receives a trace-debug channel's events: text and binary messages, connect, disconnect, and
 * close with code and reason.
 */
package com.alibaba.ariver.tracedebug.ws;

public interface TraceDebugWSChannelCallback {
    void onBinary(byte[] msg);
    void onClose(String channelId, int code, String reason);
    void onConnect(String channelId);
    void onDisconnect(String channelId);
    void onMessage(String msg);
}
