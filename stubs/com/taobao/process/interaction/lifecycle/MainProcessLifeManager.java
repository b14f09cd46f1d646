/**
 * Stand-in for the process-interaction library's MainProcessLifeManager: in the main process it
 * takes the activity lifecycle that the other processes report. There is no second process here,
 * so the reports are taken and dropped.
 */
package com.taobao.process.interaction.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class MainProcessLifeManager {
    private static final MainProcessLifeManager INSTANCE = new MainProcessLifeManager();

    public static MainProcessLifeManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(int localPid, int currentPid, Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(int localPid, int currentPid, Activity activity) {
    }

    public void onActivityResumed(int localPid, int currentPid, Activity activity) {
    }

    public void onActivityPaused(int localPid, int currentPid, Activity activity) {
    }

    public void onActivityStopped(int localPid, int currentPid, Activity activity) {
    }

    public void onActivitySaveInstanceState(int localPid, int currentPid, Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(int localPid, int currentPid, Activity activity) {
    }
}
