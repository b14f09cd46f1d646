/**
 * Stand-in for the canvas engine's CanvasRenderThreadManager: hands out one render thread per
 * session id, shared by every canvas attached under it; the thread ends when its last canvas
 * detaches.
 */
package com.alibaba.mobile.canvas.thread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CanvasRenderThreadManager {
    private static final CanvasRenderThreadManager INSTANCE = new CanvasRenderThreadManager();

    private final Map<String, CanvasRenderThreadWrap> threads = new HashMap<>();
    private final Map<String, Set<String>> holders = new HashMap<>();

    public static CanvasRenderThreadManager getInstance() {
        return INSTANCE;
    }

    /** The session's render thread (started on first use), with the holder counted in. */
    public synchronized CanvasRenderThreadWrap attachRenderThread(String sessionId, String holderId) {
        CanvasRenderThreadWrap thread = threads.get(sessionId);
        if (thread == null) {
            thread = new CanvasRenderThreadWrap(sessionId);
            threads.put(sessionId, thread);
            holders.put(sessionId, new HashSet<String>());
        }
        holders.get(sessionId).add(holderId);
        return thread;
    }

    /** Counts the holder out; the session's thread ends with its last holder. */
    public synchronized void detachRenderThread(String sessionId, String holderId) {
        Set<String> sessionHolders = holders.get(sessionId);
        if (sessionHolders == null) {
            return;
        }
        sessionHolders.remove(holderId);
        if (sessionHolders.isEmpty()) {
            holders.remove(sessionId);
            CanvasRenderThreadWrap thread = threads.remove(sessionId);
            if (thread != null) {
                thread.quit();
            }
        }
    }
}
