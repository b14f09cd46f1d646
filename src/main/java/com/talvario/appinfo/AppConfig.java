package com.talvario.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.talvario.log.DesignerLog;

/**
 * 应用程序配制
 */
public class AppConfig {

    public static boolean isDebug;

    public static void initDebugFlag(Context context) {
        try {
            // Follows the build's debuggable flag. Any exception, such as a null context, leaves
            // isDebug false.
            isDebug = (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            DesignerLog.debug("AppConfig", " isDebug:" + isDebug);
        } catch (Exception e) {
            e.printStackTrace();
            isDebug = false;
            DesignerLog.debug("AppConfig", " isDebug:" + isDebug);
        }
    }

    public static boolean isPrintLog;
    private static boolean inDevelop;
    private static boolean debugToolEnable;

    /**
     * Build switches, set once at start: debug tools (debug pages, admin long-presses), a
     * development build (may switch to the pre-release server on first launch), log printing.
     */
    public static void init(boolean debugToolEnable, boolean inDevelop, boolean printLog) {
        AppConfig.debugToolEnable = debugToolEnable;
        AppConfig.inDevelop = inDevelop;
        AppConfig.isPrintLog = printLog;
    }

    public static boolean isPrintLog() {
        return isPrintLog;
    }

    public static boolean inDevelop() {
        return inDevelop;
    }

    public static boolean debugToolEnable() {
        return debugToolEnable;
    }
}
