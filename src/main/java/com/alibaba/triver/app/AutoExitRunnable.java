/*
 * Exits an app when run, holding it only weakly so the task neither keeps the app alive nor acts
 * once it is collected.
 */
package com.alibaba.triver.app;

import com.alibaba.ariver.app.api.App;

import java.lang.ref.WeakReference;

public class AutoExitRunnable implements Runnable {
    private WeakReference<App> appRef;
    public AutoExitRunnable(App app) {
        if (app != null) {
            appRef = new WeakReference<App>(app);
        }
    }
    @Override
    public void run() {
        if (appRef != null && appRef.get() != null) {
            appRef.get().exit();
        }
    }
}
