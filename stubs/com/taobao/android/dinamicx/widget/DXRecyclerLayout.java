/** Stand-in for the DinamicX renderer's DXRecyclerLayout: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

public class DXRecyclerLayout extends com.taobao.android.dinamicx.widget.DXWidgetNode {
    public Object getEventParams() { return null; }

    public void onScrollIdle(androidx.recyclerview.widget.RecyclerView a0) { }

    public void postEvent(Object a0) { }
}
