package com.alibaba.ariver.websocket.core;

/**
 * Stand-in for the mini-app runtime's websocket callback: told when the socket opens, gets a text
 * message (onSocketMessage) or a binary one (a), closes, or fails with a code and reason (b).
 */
public interface RVWebSocketCallback {

    void onSocketOpen();

    void onSocketMessage(String msg);

    void a(byte[] bytes);

    void onSocketClose();

    void b(int errorCode, String reason);
}
