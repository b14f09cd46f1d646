/*
 * Provides a base class of startup hooks bound to one application. Most hooks are empty defaults,
 * and the login queries return false. onAppCreated initializes WorkManager in the main process
 * only, then applies LauncherRuntime's scheduler hook. beforeAttach sets a device data collection
 * delay.
 */
package com.taobao.launcher;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.tao.TaobaoApplication;
import com.ut.device.UTDevice;

public abstract class LauncherController {
    protected final PanguApplication application;

    public LauncherController(PanguApplication application) {
        this.application = application;
    }

    public void syncBarrier() {

    }

    public void removeBarrier() {

    }

    public void onAppCreated(Context context) {
        if (TaobaoApplication.isMainProcess()) {
            // WorkManager must be initialized before the hook, because hookSystemAlarmScheduler
            // reads WorkManager.getInstance().
            WorkManager.initialize(application, new Configuration.Builder().build());
            LauncherRuntime.hookSystemAlarmScheduler();
        }
    }

    public void afterAttach() {

    }

    public void beforeAttach() {
        // 60 * 1000 evaluates to 60000.
        UTDevice.setCollectDelayTime(60 * 1000);
    }

    public boolean isNotifyByLogin() {
        return false;
    }

    public boolean isLogin() {
        return false;
    }

    public void setLoginState(boolean state) {

    }

    public void sendLogin(boolean state) {

    }
}
