/** Stand-in for the DinamicX renderer's DXAbsDinamicDataParser: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.parser;

public class DXAbsDinamicDataParser extends IDXDataParser {
    public Object a(Object[] a0, com.taobao.android.dinamicx.DXRuntimeContext a1) { return null; }

    public Object evalWithArgs(Object[] a0, com.taobao.android.dinamicx.DXRuntimeContext a1) { return null; }
}
