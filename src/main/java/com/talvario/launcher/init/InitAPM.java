/*
 * Configures performance monitoring at startup. initApm copies the deviceId, onlineAppKey,
 * appVersion and ttid entries from the caller's params into a new map. It then sets logger and
 * adapter constants, hands three activity class names to PageList and applies the DynamicConstants
 * flags. Only after all that does it start the two APM initializers, so every setting is in place
 * before either init call runs.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.taobao.monitor.adapter.OtherAppApmInitiator;
import com.taobao.monitor.adapter.TBAPMAdapterLauncherPart2;
import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.processor.launcher.PageList;
import com.taobao.monitor.logger.Logger;
import com.taobao.tao.Globals;

import hugo.weaving.DebugLog;

import java.util.HashMap;

public class InitAPM {

    @DebugLog
    private void configureDynamicConstants() {
        DynamicConstants.b = true;
        DynamicConstants.c = false;
        DynamicConstants.d = true;
        DynamicConstants.e = true;
        DynamicConstants.f = false;
        DynamicConstants.i = true;
        DynamicConstants.j = true;
        DynamicConstants.k = false;
    }


    @DebugLog
    public void initApm(Application application, HashMap<String, Object> params) {
        // params must be non-null; a missing key yields null, which is copied into otherAppConfig
        // as a null value rather than left out.
        Object deviceId = params.get("deviceId");
        Object onlineAppKey = params.get("onlineAppKey");
        Object appVersion = params.get("appVersion");
        Object ttid = params.get("ttid");
        Logger.e(false);

        TBAPMConstants.e = false;
        TBAPMConstants.f = PageVisibleAlgorithm.SHADOW;

        HashMap<String, Object> otherAppConfig = new HashMap<String, Object>();
        otherAppConfig.put("deviceId", deviceId);
        otherAppConfig.put("onlineAppKey", onlineAppKey);
        otherAppConfig.put("appVersion", appVersion);
        otherAppConfig.put("ttid", ttid);

        PageList.a("com.talvario.splash.activity.SplashActivity");
        PageList.a("com.talvario.splash.activity.IntroActivity");
        PageList.d("com.talvario.android.homepage.MainActivity");

        configureDynamicConstants();
        // The launcher part gets the application from Globals and a null config, while the second
        // initializer gets the passed application and the copied map.
        new TBAPMAdapterLauncherPart2().init(Globals.getApplication(), null);
        new OtherAppApmInitiator().init(application,
                otherAppConfig);
    }
}
