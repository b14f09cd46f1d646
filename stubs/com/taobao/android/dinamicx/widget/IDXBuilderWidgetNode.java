/** Stand-in for the DinamicX renderer's IDXBuilderWidgetNode: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

public interface IDXBuilderWidgetNode {
    default com.taobao.android.dinamicx.widget.DXWidgetNode a(Object a0) { return null; }

    default com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }
}
