/** Stand-in for the DinamicX renderer's DXEvent: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.event;

public class DXEvent {
    private long eventId;

    public DXEvent(long a0) {
        this.eventId = a0;
    }

    public DXEvent() {
    }

    public long b() { return eventId; }

    public long getEventId() { return eventId; }
}
