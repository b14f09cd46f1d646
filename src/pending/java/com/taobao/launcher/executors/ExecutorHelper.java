/*
 * Builds a crash-report module for a failed launcher task and hands it to one shared report
 * handler. The Holder class defers creating that handler until the first report. Class
 * initialization makes that creation thread-safe.
 */
package com.taobao.launcher.executors;

import com.alibaba.motu.crashreportadapter.AdapterExceptionModule;
import com.alibaba.motu.crashreportadapter.MotuReportAdapteHandler;
import com.alibaba.motu.crashreportadapter.module.AggregationType;
import com.alibaba.motu.crashreportadapter.module.BusinessType;
import com.taobao.launcher.LauncherConfig;
import com.taobao.tao.TaobaoApplication;

import java.util.HashMap;
import java.util.Map;

final class ExecutorHelper {

    private static class Holder {
        private static final MotuReportAdapteHandler ADAPTER_HANDLER = new MotuReportAdapteHandler();
    }

    static void reportCrash(LauncherConfig.LauncherItem task, Throwable e) {
        // These placeholders are used when no task is given. A task whose name is null still gives
        // the string "null" through String.valueOf.
        String name = "no name";
        String src = "no src";
        if(task != null) {
            name = task.name;
            src = task.src;
        }

        // 异常上报
        AdapterExceptionModule m = new AdapterExceptionModule();
        m.businessType = BusinessType.LAUNCHER_ERROR;
        m.aggregationType = AggregationType.CONTENT;
        m.exceptionId = String.valueOf(name);
        // For example, src "a.B" with message "boom" and no cause gives "a.B：boom，null". With no
        // throwable it gives "a.B：nothing".
        m.exceptionCode = String.valueOf(src) + "："
                + (e != null ? e.getMessage() + "，" + e.getCause() : "nothing");
        m.exceptionDetail = "https://launcher.vendor.example/exception/" + name;
        m.throwable = e;
        m.thread = Thread.currentThread();
        m.exceptionVersion = "1.0.0.0";
        // Name and src are also kept as separate keys, apart from the combined code string.
        Map<String, Object> exceptionArgs = new HashMap<>(2);
        exceptionArgs.put("name",name);
        exceptionArgs.put("src",src);
        m.exceptionArgs = exceptionArgs;

        Holder.ADAPTER_HANDLER.adapter(TaobaoApplication.sApplication, m);
    }
}
