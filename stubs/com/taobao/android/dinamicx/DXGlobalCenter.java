/** Stand-in for the DinamicX renderer's DXGlobalCenter: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXGlobalCenter {
    public static Object d() { return null; }
}
