/** Stand-in for the Weex renderer's WXLogUtils: a plain stand-in with the members its callers use. */
package com.taobao.weex.utils;

public class WXLogUtils {
    public static void d(String a0, String a1) { }

    public static void e(String a0, Throwable a1) { }

    public static Throwable getStackTrace(Exception a0) { return null; }

    public static Throwable getStackTrace(Throwable a0) { return null; }

    public static void w(String a0, String a1) { }

    public static void w(String a0, Throwable a1) { }
}
