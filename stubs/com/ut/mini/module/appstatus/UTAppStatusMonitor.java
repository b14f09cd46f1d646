package com.ut.mini.module.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the usage-tracking SDK's UTAppStatusMonitor: passes activity events on to the
 * registered callbacks and tells them when the app goes to the foreground (first started
 * activity) or background (last stopped). It gets the events once registered with the app
 * (Application.registerActivityLifecycleCallbacks) or called directly.
 */
public class UTAppStatusMonitor implements Application.ActivityLifecycleCallbacks {
    private static final UTAppStatusMonitor INSTANCE = new UTAppStatusMonitor();
    private final List<UTAppStatusCallbacks> callbacks = new ArrayList<>();
    private int started;

    public static UTAppStatusMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerAppStatusCallbacks(UTAppStatusCallbacks cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public synchronized void unregisterAppStatusCallbacks(UTAppStatusCallbacks cb) {
        callbacks.remove(cb);
    }

    private synchronized List<UTAppStatusCallbacks> copy() {
        return new ArrayList<>(callbacks);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean foreground;
        synchronized (this) {
            foreground = started++ == 0;
        }
        for (UTAppStatusCallbacks cb : copy()) {
            if (foreground) {
                cb.onSwitchForeground();
            }
            cb.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean background;
        synchronized (this) {
            started = Math.max(0, started - 1);
            background = started == 0;
        }
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivityStopped(activity);
            if (background) {
                cb.onSwitchBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (UTAppStatusCallbacks cb : copy()) {
            cb.onActivityDestroyed(activity);
        }
    }
}
