/** Stand-in for the DinamicX renderer's DXAppMonitor: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.monitor;

public class DXAppMonitor {
    public static void trackError(String a0, Object a1, String a2, String a3, int a4, Object a5) { }
}
