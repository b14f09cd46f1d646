/*
 * Reports SO loader failures and config-update outcomes to monitoring services under module
 * "SO_LOADER". reportError turns a SoLoaderError into a business error record carrying the current
 * thread and an optional cause, while the commit methods record success or failure alarms for the
 * "updateConfig" point.
 */
package com.taobao.soloader;

import android.app.Application;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.alibaba.mtl.appmonitor.AppMonitor;

public class Monitor {
    public static final String monitorPoint_updateConfig = "updateConfig";
    public static final String monitorPoint_loadSo = "loadSo";
    public static final String MODULE = "SO_LOADER";

    public static void reportError(SoLoaderConstants.SoLoaderError soLoaderError, Throwable error) {
        Application app = ConfigManager.getInstance().getApplication();
        // Without an application, which only ConfigManager.init sets, nothing is sent.
        if (app == null) return;
        BizErrorModule module = new BizErrorModule();
        module.businessType = MODULE;
        module.aggregationType = AggregationType.CONTENT;
        // The numeric code is sent as text, e.g. FILE_NOT_FIND becomes "-2".
        module.exceptionCode = String.valueOf(soLoaderError.code);
        module.exceptionDetail = soLoaderError.message;
        module.thread = Thread.currentThread();
        // A null cause leaves the module's throwable field unset.
        if (error != null) module.throwable = error;
        BizErrorReporter.getInstance().send(app, module);
    }

    private static void commitSuccess(String monitorPoint, String arg) {
        AppMonitor.Alarm.commitSuccess(MODULE, monitorPoint, arg);
    }

    public static void commitUpdateConfigSuccess(String arg) {
        commitSuccess(monitorPoint_updateConfig, arg);
    }

    private static void commitFail(String monitorPoint, String errorCode, String arg, String errorMsg) {
        AppMonitor.Alarm.commitFail(MODULE, monitorPoint, errorCode, arg, errorMsg);
    }

    public static void commitUpdateConfigFail(String errorCode, String arg, String errorMsg) {
        commitFail(monitorPoint_updateConfig, errorCode, arg, errorMsg);
    }
}
