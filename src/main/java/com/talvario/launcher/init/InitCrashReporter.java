/*
 * Sets up and enables the Motu crash reporter for the app. It first builds a ReporterConfigure
 * with debug tied to AppConfig.inDevelop(), system, radio and event log dumps, ANR catching on all
 * threads, all-thread dumps and deduplication. It then passes the key, version, channel and user
 * values taken from params to enable, sets the user nick, registers lifecycle callbacks and
 * applies the ignore rules.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.MyCrashConfig;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.talvario.appinfo.AppConfig;

import java.util.HashMap;

public class InitCrashReporter {

    public static void init(Application app, HashMap<String, Object> params) {
        ReporterConfigure config = new ReporterConfigure();
        config.setEnableDebug(AppConfig.inDevelop());
        config.setEnableDumpSysLog(true);
        config.setEnableDumpRadioLog(true);
        config.setEnableDumpEventsLog(true);
        //这个需要打开决定是否记录ANR的开关
        config.setEnableCatchANRException(true);
        config.setEnableANRMainThreadOnly(false);
        config.setEnableDumpAllThread(true);
        config.enableDeduplication = true;

        // Each value is cast to String, so a non-String entry throws ClassCastException; a missing
        // key gives null, and a null appKey still becomes "null@android" through the string
        // concatenation below.
        String appKey = (String) params.get("onlineAppKey");
        String userId = (String) params.get("userId");
        String ttid = (String) params.get("ttid");
        String appVersion = (String) params.get("appVersion");

        Thread.getDefaultUncaughtExceptionHandler();

        MotuCrashReporter.getInstance().enable(
                app,
                appKey + "@android",
                appKey,
                appVersion, //二级版本号
                ttid, //渠道号
                userId,
                config);
        MotuCrashReporter.getInstance().setUserNick(userId);

        MotuCrashReporter.getInstance().registerLifeCallbacks(app);

        MyCrashConfig.configIgnore();
    }
}
