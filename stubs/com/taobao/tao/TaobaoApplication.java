/** Stand-in for the host app framework's TaobaoApplication: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class TaobaoApplication extends android.app.Application {
    public static Object getAppVersion() { return null; }

    public Object getController() { return null; }

    public static Object getTTID() { return null; }

    public static boolean isMainProcess() { return false; }

    public static String sApplication;

    public static String sLauncherStartTime;

    public static String sPackageName;

    public static String sProcessName;

    public static String sStartTime;
}
