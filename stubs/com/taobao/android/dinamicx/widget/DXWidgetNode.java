/** Stand-in for the DinamicX renderer's DXWidgetNode: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

/**
 * Most methods here have empty bodies or return null, 0 or false, so children, parent, margins and
 * attributes set through them are not kept. Each node gets its own new DXRuntimeContext, and B()
 * returns it. n2 stores an int width and height, but getMeasuredWidth and getMeasuredHeight return
 * a null String rather than those values. Nothing here assigns cornerRadius, so A() gives 0.
 */
public class DXWidgetNode implements IDXBuilderWidgetNode {
    private com.taobao.android.dinamicx.DXRuntimeContext runtimeContext = new com.taobao.android.dinamicx.DXRuntimeContext();

    private int measuredWidth;

    private int measuredHeight;

    private int cornerRadius;

    public void addChild(Object a0, boolean a1) { }

    public void addChild(Object a0) { }

    public com.taobao.android.dinamicx.widget.DXWidgetNode cloneWithContext(Object a0, boolean a1) { return null; }

    public static Object getAbsoluteGravity(int a0, int a1) { return null; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode getChild(int a0) { return null; }

    public Object getChildCount() { return null; }

    public java.util.List getChildren() { return null; }

    public String getDepth() { return null; }

    public Object getIndex() { return null; }

    public int getLeftMargin() { return 0; }

    public String getMeasuredHeight() { return null; }

    public String getMeasuredWidth() { return null; }

    public com.taobao.android.dinamicx.widget.DXWidgetNode getParent() { return null; }

    public String getRightMargin() { return null; }

    public Object getRuntimeContext() { return null; }

    public int getVisibility() { return 0; }

    public void layout(int a0, int a1, int a2, int a3) { }

    public void measure(int a0, int a1) { }

    public static int resolveSizeAndState(int a0, int a1, int a2) { return 0; }

    public void setDepth(String a0) { }

    public void setLayout(Object a0) { }

    public void setLayoutSpecs(int a0, int a1) { }

    public void setNodeKey(int a0) { }

    public void setParent(Object a0) { }

    public static String DXMeasureSpec;

    public String children;

    public String flags;

    public int layoutGravity;

    public String layoutHeight;

    public String layoutWidth;

    public int marginBottom;

    public String marginLeft;

    public int marginRight;

    public int marginTop;

    public double weight;

    public com.taobao.android.dinamicx.widget.DXWidgetNode a(Object a0) { return null; }

    public void applyAccessibility(android.view.View a0) { }

    public void applyIntProperty(long a0, int a1) { }

    public com.taobao.android.dinamicx.widget.DXWidgetNode build(Object a0) { return null; }

    public void copyFrom(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    public void expandChildren() { }

    protected void f1(android.content.Context a0, android.view.View a1, long a2) { }

    public void g1(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    protected android.view.View h1(android.content.Context a0) { return null; }

    protected boolean j1(com.taobao.android.dinamicx.expression.event.DXEvent a0) { return false; }

    protected void m1(int a0, int a1) { }

    protected void n1(android.content.Context a0, android.view.View a1) { }

    protected void onBindEvent(android.content.Context a0, android.view.View a1, long a2) { }

    public void onClone(com.taobao.android.dinamicx.widget.DXWidgetNode a0, boolean a1) { }

    protected android.view.View onCreateView(android.content.Context a0) { return null; }

    protected boolean onEvent(com.taobao.android.dinamicx.expression.event.DXEvent a0) { return false; }

    protected void onMeasure(int a0, int a1) { }

    protected void onRenderView(android.content.Context a0, android.view.View a1) { }

    protected void onSetIntAttribute(long a0, int a1) { }

    protected void onSetListAttribute(long a0, com.alibaba.fastjson.JSONArray a1) { }

    protected void onSetStringAttribute(long a0, String a1) { }

    protected void p1(long a0, int a1) { }

    protected void q1(long a0, com.alibaba.fastjson.JSONArray a1) { }

    protected void setupView(android.content.Context a0, android.view.View a1) { }

    protected void u1(long a0, String a1) { }

    /** Sets a map attribute. */
    protected void s1(long a0, com.alibaba.fastjson.JSONObject a1) { }

    /** Sets the measured size. */
    protected final void n2(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    /** Corner radius of the node. */
    public int A() { return cornerRadius; }

    /** The node's runtime context. */
    public com.taobao.android.dinamicx.DXRuntimeContext B() { return runtimeContext; }
}
