package com.alibaba.ariver.websocket.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's websocket manager: the one instance (b) keeps one websocket
 * session per app id (a).
 */
public class RVWebSocketManager {

    private static final RVWebSocketManager sInstance = new RVWebSocketManager();

    private final Map<String, WebSocketSession> sessions = new ConcurrentHashMap<>();

    public static RVWebSocketManager b() {
        return sInstance;
    }

    public WebSocketSession a(String appId) {
        String key = appId == null ? "" : appId;
        WebSocketSession session = sessions.get(key);
        if (session == null) {
            session = new WebSocketSession();
            sessions.put(key, session);
        }
        return session;
    }
}
