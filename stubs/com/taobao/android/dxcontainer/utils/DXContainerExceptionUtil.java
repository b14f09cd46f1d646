/** Stand-in for the DinamicX container's DXContainerExceptionUtil: a throwable's stack trace as text. */
package com.taobao.android.dxcontainer.utils;

import android.util.Log;

public class DXContainerExceptionUtil {
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
