/** Stand-in for the DinamicX renderer's DXHashUtil: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.template.utils;

public class DXHashUtil {
    public static long a(String a0) { return 0L; }

    public static long hash(String a0) { return 0L; }
}
