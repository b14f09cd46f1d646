/** Stand-in for the DinamicX renderer's DXRuntimeContext: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXRuntimeContext {
    public android.view.View A() { return null; }

    public Object C() { return null; }

    public int D() { return 0; }

    public <T> T E() { return null; }

    public <T> T e() { return null; }

    public com.alibaba.fastjson.JSONObject f() { return null; }

    public android.content.Context getContext() { return null; }

    public String getData() { return null; }

    public android.view.View getNativeView() { return null; }

    public android.view.View getRootView() { return null; }

    public void setData(Object a0) { }

    public void setIndex(int a0) { }

    public void setVarMap(java.util.Map a0) { }

    public android.view.View t() { return null; }

    /** The widget node this context renders. */
    public com.taobao.android.dinamicx.widget.DXWidgetNode F() { return null; }
}
