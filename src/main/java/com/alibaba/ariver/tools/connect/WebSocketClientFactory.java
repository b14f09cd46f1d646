/*
 * Builds a WebSocketSession for the given app id through RVWebSocketManager; WebSocketWrapper
 * calls it on its first connect.
 */
package com.alibaba.ariver.tools.connect;

import com.alibaba.ariver.websocket.core.RVWebSocketManager;
import com.alibaba.ariver.websocket.core.WebSocketSession;

public class WebSocketClientFactory {

    public static WebSocketSession create(String appId) {
        return RVWebSocketManager.b().a(appId);
    }
}
