/** Stand-in for the DinamicX renderer's DXFrameLayoutWidgetNode: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

/**
 * Every method in this stub has an empty body or returns null or 0, so the node creates no view,
 * measures and lays out nothing, and keeps no attribute it is given.
 */
public class DXFrameLayoutWidgetNode extends com.taobao.android.dinamicx.widget.DXWidgetNode {
    public double E(long a0) { return 0d; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode a(Object a0) { return null; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }

    protected void f1(android.content.Context a0, android.view.View a1, long a2) { }

    public void g1(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    public double getDefaultValueForDoubleAttr(long a0) { return 0d; }

    protected android.view.View h1(android.content.Context a0) { return null; }

    protected void k1(boolean a0, int a1, int a2, int a3, int a4) { }

    protected void m1(int a0, int a1) { }

    protected void n1(android.content.Context a0, android.view.View a1) { }

    protected void o1(long a0, double a1) { }

    protected void onBindEvent(android.content.Context a0, android.view.View a1, long a2) { }

    public void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    protected android.view.View onCreateView(android.content.Context a0) { return null; }

    protected void onLayout(boolean a0, int a1, int a2, int a3, int a4) { }

    protected void onMeasure(int a0, int a1) { }

    protected void onRenderView(android.content.Context a0, android.view.View a1) { }

    protected void onSetDoubleAttribute(long a0, double a1) { }

    public void onSetIntAttribute(long a0, int a1) { }

    public void p1(long a0, int a1) { }
}
