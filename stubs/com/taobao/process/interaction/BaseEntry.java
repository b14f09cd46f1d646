/** Stand-in for the process-interaction library's BaseEntry: its start-up hook keeps the application; there is no second process to talk to. */
package com.taobao.process.interaction;

import android.app.Application;

public class BaseEntry {
    private static Application sApplication;

    public static void b(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
