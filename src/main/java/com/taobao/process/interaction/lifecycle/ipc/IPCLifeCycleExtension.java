/*
 * Forwards activity lifecycle callbacks to the MainProcessLifeManager singleton on the Android
 * main thread. Each callback carries a local pid, a current pid and a Bundle. When a callback
 * arrives on any other thread, it is posted to the main looper. Before forwarding, every callback
 * passes its Bundle to checkDispatchTime, which reads a "tbProcessDispatchTime" stamp and reports
 * a MonitorService timestamp error when stamps arrive out of order. The stamp check is posted
 * before the forward, so on the main looper it runs first, and lastDispatchTime is only touched on
 * the main thread.
 */
package com.taobao.process.interaction.lifecycle.ipc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.taobao.process.interaction.api.MonitorService;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.lifecycle.MainProcessLifeManager;
import com.taobao.process.interaction.utils.ProcessUtils;
import com.taobao.process.interaction.utils.log.PLogger;

public class IPCLifeCycleExtension implements IIPCLifeCycleProxy {

    /**
     * Highest dispatch stamp accepted so far. It starts at 0, so the first positive stamp is
     * always accepted, and it is read and written only on the main thread.
     */
    long lastDispatchTime = 0L;

    /**
     * The Bundle must be non-null because it is read without a check. A stamp that is missing or
     * not positive is ignored. An equal or larger stamp replaces the stored one, while a smaller
     * one is logged and reported and leaves the stored value as it is. For example, with 100
     * stored, 90 reports an error and keeps 100, while 120 stores 120.
     */
    private void checkDispatchTime(final Bundle tbProcessDispatchTime){
        if(ProcessUtils.isMainThread() == false){
            // Off the main thread the comparison is deferred to the main looper, so it happens in
            // the same order as the forwards posted by this and other callbacks.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long time = tbProcessDispatchTime.getLong("tbProcessDispatchTime",0L);
                    if(time > 0){
                        if(lastDispatchTime > time){
                            PLogger.debug("IPCLifeCycleExtension","timeStamp error");
                            PRProxy.get(MonitorService.class).onTimeStampError();
                        }else{
                            lastDispatchTime = time;
                        }
                    }

                }
            });
        }else{
            long time = tbProcessDispatchTime.getLong("tbProcessDispatchTime",0L);
            if(time > 0){
                if(lastDispatchTime > time){
                    PLogger.debug("IPCLifeCycleExtension","timeStamp error");
                    PRProxy.get(MonitorService.class).onTimeStampError();
                }else{
                    lastDispatchTime = time;
                }
            }
        }

    }

    @Override
    public void onActivityResumed2(final int localPid, final int currentPid, final Activity activity, final Bundle tbProcessDispatchTime) {
        // Paused, resumed, destroyed, started and stopped use the Bundle only for the stamp check;
        // they do not pass it on to the manager.
        checkDispatchTime(tbProcessDispatchTime);
        // On the main thread the manager is called directly; otherwise the call is posted, so the
        // manager is always invoked on the main thread, after this callback's stamp check.
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivityResumed(localPid, currentPid, activity);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityResumed(localPid, currentPid, activity);
                }
            });
        }

    }

    @Override
    public void onActivityDestroyed2(final int localPid, final int currentPid, final Activity activity, final Bundle tbProcessDispatchTime) {
        checkDispatchTime(tbProcessDispatchTime);
        if(ProcessUtils.isMainThread()){
        	MainProcessLifeManager.getInstance().onActivityDestroyed(localPid, currentPid, activity);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityDestroyed(localPid, currentPid, activity);
                }
            });
        }

    }

    @Override
    public void onActivityPaused2(final int localPid, final int currentPid, final Activity activity, final Bundle tbProcessDispatchTime) {
        checkDispatchTime(tbProcessDispatchTime);
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivityPaused(localPid, currentPid, activity);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityPaused(localPid, currentPid, activity);
                }
            });
        }

    }

    @Override
    public void onActivityCreated(final int localPid, final int currentPid, final Activity activity, final Bundle bundle) {
        checkDispatchTime(bundle);
        // The "tbProcessNullBundle" key marks a callback that should hand the manager null instead
        // of a Bundle, while the stamp in that same Bundle is still checked above. The flag is
        // read here, before any post, and captured as a final value for the Runnable.
        final boolean nullBundle = bundle.containsKey("tbProcessNullBundle");
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivityCreated(localPid, currentPid, activity, nullBundle ? null : bundle);
        }else {
            final Bundle finalBundle = bundle;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityCreated(localPid, currentPid, activity, nullBundle ? null : finalBundle);
                }
            });
        }

    }

    @Override
    public void onActivitySaveInstanceState(final int localPid, final int currentPid, final Activity activity, final Bundle bundle) {
        checkDispatchTime(bundle);
        // Same null-marker handling as in onActivityCreated, applied to the saved-state Bundle.
        final boolean nullBundle = bundle.containsKey("tbProcessNullBundle");
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivitySaveInstanceState(localPid, currentPid, activity, nullBundle ? null : bundle);
        }else {
            final Bundle finalBundle = bundle;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivitySaveInstanceState(localPid, currentPid, activity, nullBundle ? null : finalBundle);
                }
            });
        }

    }

    @Override
    public void onActivityStarted2(final int localPid, final int currentPid, final Activity activity, final Bundle bundle) {
        checkDispatchTime(bundle);
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivityStarted(localPid, currentPid, activity);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityStarted(localPid, currentPid, activity);
                }
            });
        }

    }

    @Override
    public void onActivityStopped2(final int localPid, final int currentPid, final Activity activity,final Bundle bundle) {
        checkDispatchTime(bundle);
        if(ProcessUtils.isMainThread()){
            MainProcessLifeManager.getInstance().onActivityStopped(localPid, currentPid, activity);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainProcessLifeManager.getInstance().onActivityStopped(localPid, currentPid, activity);
                }
            });
        }

    }
}
