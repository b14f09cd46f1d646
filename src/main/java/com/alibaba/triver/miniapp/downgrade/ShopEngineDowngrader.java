/*
 * Replaces a shop mini app with a downgrade page and closes the app, and maps the device score to
 * a tier used to pick the downgrade timeouts. downgradeApp is the shared target of both downgrade
 * timers. A "shopDowngrade" launch point recorded on the first run makes later calls for the same
 * app return early, so the two timers cannot both downgrade it.
 */
package com.alibaba.triver.miniapp.downgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.app.TriverLoadingController;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopEngineDowngrader {
    public static void downgradeApp(final App targetApp, String url) {
        // Works only for shop apps, and only when the remote switch enables shop downgrade.
        if (targetApp == null || !TRiverUrlUtils.isShop(targetApp) || !TBShopOrangeController.enableShopDowngrade()) {
            return;
        }
        final LaunchMonitorData launchMonitorData = LaunchMonitorUtils.getLaunchMonitorData(targetApp);
        // Proceeds when there is no monitor data, or when the app is alive and has not yet been
        // marked as downgraded.
        if (launchMonitorData == null || (launchMonitorData != null && !launchMonitorData.containsKey("shopDowngrade") && targetApp != null && !targetApp.isDestroyed())) {
            if (launchMonitorData != null) {
                launchMonitorData.addPoint("shopDowngrade");
            }
            final String finalUrl;
            if (TextUtils.isEmpty(url)) {
                // With no explicit URL, the target is the configured prefix followed by the app's
                // shop id.
                String h5Url = TBShopOrangeController.getDowngradeUrlPrefix() + TRiverUrlUtils.getShopId(targetApp);
                finalUrl = h5Url;

            } else {
                finalUrl = url;
            }
            TriverLoadingController.DowngradePoint downGradePoint = ExtensionPoint.as(TriverLoadingController.DowngradePoint.class)
                    .node(targetApp)
                    .create();
            // The URL is passed on with every "_ariver_appid" replaced by "ariver_appid".
            downGradePoint.downgradeTo(finalUrl.replace("_ariver_appid", "ariver_appid"));
            // Close the mini app shortly after the downgrade page is opened
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main looper 500 ms after the downgrade page is requested, and skips the
            // exit if the app was destroyed meanwhile.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (targetApp != null && !targetApp.isDestroyed()) {
                        targetApp.exit();
                    }
                }
            }, 500L);
        }
    }

    @SuppressWarnings("serial")
    public static int getDeviceTier() {
        Map<String, Integer> map = new HashMap<String, Integer>() {
            {
                put("top", 0);
                put("medium", 1);
                put("bottom", 2);
            }
        };
        int tier;
        try {
            IDeviceInfoProxy deviceInfoProxy = RVProxy.get(IDeviceInfoProxy.class);
            int deviceScore = deviceInfoProxy.getDeviceScore();
            if (deviceScore >= 80) {
                tier = map.get("top");
            } else if (deviceScore >= 60) {
                tier = map.get("medium");
            } else {
                tier = map.get("bottom");
            }
        } catch (Throwable throwable) {
            tier = map.get("medium");
        }
        return tier;
    }
}
