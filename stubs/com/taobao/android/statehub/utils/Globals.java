/** Stand-in for the state-hub library's Globals: the running application, taken from the process. */
package com.taobao.android.statehub.utils;

import android.app.Application;

public class Globals {
    private static Application sApplication;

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
}
