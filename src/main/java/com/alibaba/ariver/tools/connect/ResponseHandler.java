/*
 * Receives messages of one registered type; WebSocketWrapper drops non-persistent handlers after
 * their first message.
 */
package com.alibaba.ariver.tools.connect;

public interface ResponseHandler {

    void onMessage(WebSocketWrapper webSocket, String message);

    void onClose();

    boolean isPersistent();
}
