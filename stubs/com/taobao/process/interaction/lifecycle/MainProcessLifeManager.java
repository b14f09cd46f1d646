/**
 * Stand-in for the process-interaction library's MainProcessLifeManager: in the main process it
 * takes the activity lifecycle that the other processes report. There is no second process here,
 * so the reports are handed to the callbacks registered with b (the reporting pid and the
 * activity's index as they come).
 */
package com.taobao.process.interaction.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class MainProcessLifeManager {
    private static final MainProcessLifeManager INSTANCE = new MainProcessLifeManager();

    public static MainProcessLifeManager getInstance() {
        return INSTANCE;
    }

    private final java.util.List<MultiProcessLifeCycleCallback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The instance (as getInstance). */
    public static MainProcessLifeManager a() {
        return INSTANCE;
    }

    /** Registers a callback for the activity lifecycle of every process. */
    public void b(MultiProcessLifeCycleCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void onActivityCreated(int localPid, int currentPid, Activity activity, Bundle savedInstanceState) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityCreated(localPid, currentPid, activity, savedInstanceState);
        }
    }

    public void onActivityStarted(int localPid, int currentPid, Activity activity) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityStarted(localPid, currentPid, activity);
        }
    }

    public void onActivityResumed(int localPid, int currentPid, Activity activity) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityResumed(localPid, currentPid, activity);
        }
    }

    public void onActivityPaused(int localPid, int currentPid, Activity activity) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityPaused(localPid, currentPid, activity);
        }
    }

    public void onActivityStopped(int localPid, int currentPid, Activity activity) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityStopped(localPid, currentPid, activity);
        }
    }

    public void onActivitySaveInstanceState(int localPid, int currentPid, Activity activity, Bundle outState) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivitySaveInstanceState(localPid, currentPid, activity, outState);
        }
    }

    public void onActivityDestroyed(int localPid, int currentPid, Activity activity) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onActivityDestroyed(localPid, currentPid, activity);
        }
    }

    /** A sub-process has died: every registered callback is told its pid. */
    public void onProcessDestroyed(int processId) {
        for (MultiProcessLifeCycleCallback callback : callbacks) {
            callback.onProcessDestroyed(processId);
        }
    }
}
