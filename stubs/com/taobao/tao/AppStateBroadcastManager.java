/** Stand-in for the host app framework's AppStateBroadcastManager: b() quits the app, ending its process. */
package com.taobao.tao;

import android.os.Process;

public class AppStateBroadcastManager {
    private static final AppStateBroadcastManager INSTANCE = new AppStateBroadcastManager();

    public static AppStateBroadcastManager a() { return INSTANCE; }

    /** Quits the app. */
    public void b() {
        Process.killProcess(Process.myPid());
    }
}
