package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.nio.ByteBuffer;

/**
 * Stand-in for the socketcraft web-socket library's callback: told when the socket opens,
 * closes, fails, and of each text or binary frame.
 */
public interface WebSocketCallback {

    void onSocketOpen();

    void onSocketClose();

    void onSocketError(String errorMessage);

    void onSocketMessage(String message);

    void onSocketMessage(ByteBuffer data);
}
