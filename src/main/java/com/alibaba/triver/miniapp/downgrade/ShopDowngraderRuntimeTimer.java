/*
 * Schedules a one-shot check that downgrades a shop mini app if it has not loaded in time. The
 * task runs after a device-tier-dependent timeout and calls ShopEngineDowngrader.downgradeApp only
 * when the launch monitor data exists and lacks an "appLoaded" point. stopTimer cancels the check.
 */
package com.alibaba.triver.miniapp.downgrade;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ShopDowngraderRuntimeTimer {

    private volatile Timer timer;

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void scheduleDowngradeCheck(final App targetApp) {
        // Missing, destroyed or non-shop apps get no timer.
        if (targetApp == null || targetApp.isDestroyed() || !TRiverUrlUtils.isShop(targetApp)) {
            return;
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (targetApp != null) {
                    // Downgrade when the app has not loaded within the timeout
                    LaunchMonitorData launchMonitorData = LaunchMonitorUtils.getLaunchMonitorData(targetApp);
                    if (launchMonitorData == null || launchMonitorData.containsKey("appLoaded")) {
                        return;
                    }
                    ShopEngineDowngrader.downgradeApp(targetApp, null);
                }
            }
        };
        int deviceTier = ShopEngineDowngrader.getDeviceTier();

        if (timer != null) {
            // The runtime timeout is treated as seconds and converted to milliseconds, so a value
            // of 5 becomes 5000 ms.
            timer.schedule(task, TBShopOrangeController.getRuntimeTimeout(deviceTier) * 1000);
        }
    }
}
