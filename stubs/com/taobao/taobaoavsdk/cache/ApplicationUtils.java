/** Stand-in for the video SDK's application holder (ApplicationUtils): keeps the first application it is given. */
package com.taobao.taobaoavsdk.cache;

import android.app.Application;

public class ApplicationUtils {
    private static volatile Application application;

    /** Later calls keep the first application. */
    public static synchronized void setApplicationOnce(Application app) {
        if (application == null) {
            application = app;
        }
    }

    public static Application getApplication() {
        return application;
    }
}
