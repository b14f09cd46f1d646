/*
 * An event that holds only the id passed to its constructor; getParam always returns null.
 */
package com.taobao.android.bifrost.event;

/**
 * 默认的Event
 *
 */
public final class DefEvent implements Event {
    private int eventId;

    public DefEvent(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public Object getParam() {
        return null;
    }
}
