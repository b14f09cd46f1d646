/**
 * Stand-in for the interactive container's SystemUtils: whether the app is a debuggable build.
 */
package com.taobao.pikachu.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.taobao.tao.Globals;

public class SystemUtils {
    public static boolean isDebug() {
        Application app = Globals.getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
