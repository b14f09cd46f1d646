/** Stand-in for the DinamicX renderer's DXRecyclerEvent: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.event;

public class DXRecyclerEvent extends com.taobao.android.dinamicx.expression.event.DXEvent {
    public DXRecyclerEvent(long a0) {
    }

    public void setDx(int a0) { }

    public void setDy(int a0) { }

    public void setEventParams(Object a0) { }

    public void setOffsetX(int a0) { }

    public void setOffsetY(int a0) { }

    public void setRecyclerLayout(Object a0) { }
}
