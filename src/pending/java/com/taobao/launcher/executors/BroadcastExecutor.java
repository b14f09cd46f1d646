/*
 * A launcher executor that sends an app-wide broadcast whose action is the task's src. onStart
 * creates timing state only when debug logging is on and returns null otherwise. onFinish logs the
 * elapsed time only when that state exists.
 */
package com.taobao.launcher.executors;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.taobao.launcher.LauncherConfig;
import com.taobao.launcher.LauncherUtil;
import com.taobao.tao.TaobaoApplication;

public final class BroadcastExecutor extends LauncherMonitorExecutor<ExecutorParam> {

    @Override
    protected void onExecute(LauncherConfig.LauncherItem task, ExecutorParam params) {
        Log.d("LauncherUtil", "broadcast:" + task.src);
        // The intent carries only the action, with no component or extras.
        Intent intent = new Intent(task.src);
        TaobaoApplication.sApplication.sendBroadcast(intent);
    }

    @Override
    protected ExecutorParam onStart(LauncherConfig.LauncherItem task) {
        if(LauncherUtil.DEBUG) {
            LauncherUtil.multifunction(1, "sendBroadcast: %s:%s, %s", Thread.currentThread().getName(), task.name, task.src);

            ExecutorParam param = new ExecutorParam();
            param.startTime = System.nanoTime();
            return param;
        }

        return null;
    }

    @Override
    protected void onFinish(LauncherConfig.LauncherItem task, ExecutorParam params) {
        if(params == null) return;

        // The log line holds the elapsed nanoseconds, the pid and the thread name. It also shows
        // whether the thread is the main one, found by comparing its id with the main looper's
        // thread id.
        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(),
                Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() ? "主线程任务列表" : "子线程任务列表",
                task.name, (System.nanoTime() - params.startTime));
    }
}
