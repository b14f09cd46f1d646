/** Stand-in for the DinamicX renderer's DXEvent: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.event;

public class DXEvent {
    public DXEvent(long a0) {
    }

    public DXEvent() {
    }

    public boolean b() { return false; }

    public boolean getEventId() { return false; }
}
