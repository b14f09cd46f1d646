/** Stand-in for the DinamicX renderer's DXExceptionUtil: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.exception;

public class DXExceptionUtil {
    public static Object getStackTrace(Throwable a0) { return null; }

    public static void printStackTrace(Throwable a0) { }
}
