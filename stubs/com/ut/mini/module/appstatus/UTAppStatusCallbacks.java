package com.ut.mini.module.appstatus;

import android.app.Application;

/** Stand-in for the usage-tracking SDK's UTAppStatusCallbacks: activity events plus the app's switches to foreground and background. */
public interface UTAppStatusCallbacks extends Application.ActivityLifecycleCallbacks {
    void onSwitchForeground();

    void onSwitchBackground();
}
