/*
 * Relays activity lifecycle events reported through the process-interaction library to
 * UTAppStatusMonitor. Each callback carries a process index and an activity index. When the
 * Activity argument is null, the object that VirtualActivityMgr returns for that pair is passed on
 * instead. Destroying an activity or a whole process also notifies VirtualActivityMgr, keyed by
 * the same indices or by the process id.
 */
package com.ut.mini.multiprocess;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.process.interaction.lifecycle.MultiProcessLifeCycleCallback;
import com.ut.mini.module.appstatus.UTAppStatusMonitor;

public class UTMultiProcessLifeCycleCallback implements MultiProcessLifeCycleCallback {
    @Override
    public void onActivityCreated(int pIndex, int actIndex, Activity activity, Bundle savedInstanceState) {
        if (activity == null) {
            // Every activity callback in this class opens with the same null check and lookup, so
            // each monitor call gets an object chosen by the same pair.
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }
        UTAppStatusMonitor.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(int pIndex, int actIndex, Activity activity) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }

        UTAppStatusMonitor.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(int pIndex, int actIndex, Activity activity) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }

        UTAppStatusMonitor.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(int pIndex, int actIndex, Activity activity) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }

        UTAppStatusMonitor.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(int pIndex, int actIndex, Activity activity) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }

        UTAppStatusMonitor.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(int pIndex, int actIndex, Activity activity, Bundle outState) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }
        UTAppStatusMonitor.getInstance().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(int pIndex, int actIndex, Activity activity) {
        if (activity == null) {
            activity = VirtualActivityMgr.getVirtualActivity(pIndex, actIndex);
        }
        
        UTAppStatusMonitor.getInstance().onActivityDestroyed(activity);
        // Runs after the monitor call, so the activity resolved above for this pair has already
        // been handed on before VirtualActivityMgr hears of the destroy.
        VirtualActivityMgr.onDestroyContainer(pIndex, actIndex);
    }

    @Override
    public void onProcessDestroyed(int processId) {
        // Only the process id is passed on; no monitor call is made for a process.
        VirtualActivityMgr.onDestroyProcess(processId);
    }
}
