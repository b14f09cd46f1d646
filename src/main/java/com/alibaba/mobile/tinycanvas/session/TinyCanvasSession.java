/*
 * Keeps the set of holder objects using one canvas session and ties the session's lifetime to that
 * set. When removing a holder leaves none, the session deletes its own id from the
 * TinyCanvasSessionManager singleton.
 */
package com.alibaba.mobile.tinycanvas.session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TinyCanvasSession {

    private String sessionId;
    private Map<String, Object> attributes;
    private List<Object> holders;

    public TinyCanvasSession(String sessionId){
        this.sessionId = sessionId;
        holders = new ArrayList<>();
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }


    public synchronized void addHolder(Object holder) {
        // Duplicates are skipped, so one removeHolder call fully releases a holder.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
    }

    public synchronized void removeHolder(Object holder) {
        holders.remove(holder);
        if (holders.size() <= 0) {
            TinyCanvasSessionManager.getInstance().removeSession(sessionId);
        }
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getSessionId() {
        return sessionId;
    }

}
