/** Stand-in for the DinamicX renderer's DXAbsEventHandler: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXAbsEventHandler {
    public void a(com.taobao.android.dinamicx.expression.event.DXEvent a0, Object[] a1, com.taobao.android.dinamicx.DXRuntimeContext a2) { }

    public void handleEvent(com.taobao.android.dinamicx.expression.event.DXEvent a0, Object[] a1, com.taobao.android.dinamicx.DXRuntimeContext a2) { }
}
