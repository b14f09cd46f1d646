/*
 * Process-wide registry that maps session ids to TinyCanvasSession objects, created lazily through
 * getInstance. Every map access is synchronized on the single instance. Adding a session whose id
 * is already present replaces the earlier entry, and null sessions are ignored.
 */
package com.alibaba.mobile.tinycanvas.session;

import java.util.HashMap;
import java.util.Map;

public class TinyCanvasSessionManager {

    private Map<String, TinyCanvasSession> sessions;
    private static TinyCanvasSessionManager instance;

    private TinyCanvasSessionManager(){
        this.sessions = new HashMap<>();
    }

    public static synchronized TinyCanvasSessionManager getInstance() {
        if (instance == null) {
            instance = new TinyCanvasSessionManager();
        }
        return instance;
    }

    public synchronized void addSession(TinyCanvasSession session) {
        if (session != null){
            sessions.put(session.getSessionId(), session);
        }
    }

    public synchronized void removeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    public synchronized TinyCanvasSession getSession(String sessionId) {

        return sessions.get(sessionId);
    }
}
