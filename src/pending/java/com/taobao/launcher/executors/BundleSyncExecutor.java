/*
 * A launcher executor that initializes the bundle named by the task's src. Each run is wrapped in
 * online resource monitoring, and in timing when debug logging is on. onStart always returns a
 * param that carries the monitor's start handle. onFinish ends that handle and may log the elapsed
 * time. onException sends the failure to crash reporting and logs its message.
 */
package com.taobao.launcher.executors;

import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.android.tools.ir.runtime.BundleIniter;
import com.taobao.launcher.LauncherConfig;
import com.taobao.launcher.LauncherUtil;
import com.taobao.onlinemonitor.OnLineMonitor;

public final class BundleSyncExecutor extends LauncherMonitorExecutor<ExecutorParam> {

    @Override
    protected void onException(LauncherConfig.LauncherItem task, ExecutorParam params, Throwable e) {
        ExecutorHelper.reportCrash(task, e);

        LauncherUtil.multifunction(2, task.name + " exception: " + e.getMessage());
    }

    @Override
    protected void onExecute(LauncherConfig.LauncherItem task, ExecutorParam params) throws Exception {
        Log.d("LauncherUtil","bundleAsync:" + task.src);

        String bundleName = task.src;
        // A null or empty src makes the task do nothing rather than fail.
        if(!TextUtils.isEmpty(bundleName)) {
            BundleIniter.initBundle(bundleName, null);
        }
    }

    @Override
    protected ExecutorParam onStart(LauncherConfig.LauncherItem task) {
        ExecutorParam param = new ExecutorParam();
        if(LauncherUtil.DEBUG) {
            LauncherUtil.multifunction(1, "async_bundle : %s:%s, %s", Thread.currentThread().getName(), task.name, task.src);
            param.startTime = System.nanoTime();
        }
        // Monitoring starts on every run, not only in debug. This is why onFinish ends it whenever
        // a handle came back.
        param.resourceUsedInfo = OnLineMonitor.onTaskStart(task.tag, 0, 100000);
        return param;
    }

    @Override
    protected void onFinish(LauncherConfig.LauncherItem task, ExecutorParam params) {
        if(params.startTime != -1L) {
            LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(),
                    Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() ? "主线程任务列表" : "子线程任务列表",
                    task.name, (System.nanoTime() - params.startTime));
        }

        OnLineMonitor.ResourceUsedInfo resourceUsedInfo = params.resourceUsedInfo;
        // onTaskStart may give back no handle, and in that case there is nothing to end.
        if(resourceUsedInfo != null) {
            OnLineMonitor.onTaskEnd(resourceUsedInfo);
        }
    }
}
