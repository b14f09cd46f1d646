/** Stand-in for ultron's DebugUtils: whether the running app is a debuggable build (its application flags). */
package com.taobao.android.ultron.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {

    public static boolean isDebuggable(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
