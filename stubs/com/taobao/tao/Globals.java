/** Stand-in for the host app framework's Globals: the application object and its context, set at start (or taken from the running process). */
package com.taobao.tao;

import android.app.Application;
import android.content.Context;

public class Globals {
    private static Application sApplication;
    private static Context sAppContext;
    private static ClassLoader sClassLoader;

    public static void init(Application application, ClassLoader classLoader) {
        sApplication = application;
        sClassLoader = classLoader;
    }

    public static void initAppContext(Context context) {
        if (context != null) sAppContext = context.getApplicationContext();
    }

    public static Application getApplication() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return sApplication;
    }

    public static Context getAppContext() {
        return sAppContext != null ? sAppContext : getApplication();
    }

    public static ClassLoader getClassLoader() {
        return sClassLoader != null ? sClassLoader : Globals.class.getClassLoader();
    }

    /** This build is the full app, not a mini package. */
    public static boolean isMiniPackage() {
        return false;
    }
}
