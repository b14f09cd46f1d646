/*
 * Decides, before a launcher task runs, whether to skip it: true blocks the task and false lets it
 * run. The checks run in a fixed order: null item, runtime gate, pass-through types, missing src,
 * process support, resource-string switches, then a shared-preferences flag. The first check that
 * blocks decides. The only state is a counter that numbers the debug log rows for process
 * mismatches.
 */
package com.taobao.launcher.executors;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.taobao.android.launcher.IExecutable;
import com.taobao.ihomed.R;
import com.taobao.launcher.LauncherConfig;
import com.taobao.launcher.LauncherRuntime;
import com.taobao.launcher.LauncherUtil;
import com.taobao.tao.TaobaoApplication;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class InterceptExecutor implements IExecutable<LauncherConfig.LauncherItem> {

    /**
     * Created on the first process mismatch seen while debug is on. After that it goes up by one
     * for each mismatch, so the rows are numbered from 1.
     */
    private AtomicInteger sequence = null;

    /**
     * @return true表示拦截该任务，不执行
     */
    @Override
    public boolean execute(LauncherConfig.LauncherItem launcherItem) {
        if(launcherItem == null) {
            LauncherUtil.multifunction(2, "intercept:launcherItem in interceptExecutor can not be null");
            return true;
        }

        if (!LauncherRuntime.shouldRunTask(TaobaoApplication.sApplication, launcherItem)) {
            return true;
        }

        // Top and flow items return here, before the src check. So they pass with no src, and they
        // skip the process, switch and preference checks too.
        if ("top".equals(launcherItem.type) || "flow".equals(launcherItem.type)) {
            return false;
        }

        if(launcherItem.src == null || launcherItem.src.length() == 0) {
            LauncherUtil.multifunction(2, "intercept:" + launcherItem.name + ".src can not be null");
            return true;
        }

        // 当前进程不支持该任务
        String curProcess = TaobaoApplication.getProcessName(TaobaoApplication.sApplication);
        // A process the item does not support always blocks the task. Logging happens only in
        // debug.
        if (!LauncherUtil.isProcessSupport(curProcess, launcherItem.process)) {
            if (LauncherUtil.DEBUG) {
                LauncherUtil.multifunction(1, "intercept:process not support, " + launcherItem.name + " current="
                        + curProcess + " expect=" + (launcherItem.process != null ? Arrays.toString(launcherItem.process) : "null"));
                if (sequence == null) {
                    sequence = new AtomicInteger(1);
                }
                LauncherUtil.multifunction(4, Process.myPid(), Thread.currentThread().getName(), "不支持当前进程的任务列表",
                        launcherItem.name + ":" + Arrays.toString(launcherItem.process), sequence.getAndIncrement());
            }

            return true;
        }

        // When resources are null the switch cannot be read, and the task passes this check.
        if ("Databoard".equals(launcherItem.tag) && TaobaoApplication.sApplication.getResources() != null) {
            boolean isDataboard = "1".equals(TaobaoApplication.sApplication.getString(R.string.databoard_switch));
            if (!isDataboard) {
                LauncherUtil.multifunction(2, "intercept:" + launcherItem.tag + " not need");
                return true;//不加入
            }
        }

        // 是否为调试任务
        boolean isDebugLauncher = false;
        String launcherName = launcherItem.name;
        if (!TextUtils.isEmpty(launcherName) && launcherName.startsWith("debug:")) {
            isDebugLauncher = true;
        }

        // Env-only tasks are those with either of these tags or a name starting with "debug:".
        // They run only when the env switch string is "1". Like the check above, they pass if
        // resources are null.
        if ("InstallBundleDebugSetting".equals(launcherItem.tag) || "InitEnv".equals(launcherItem.tag) || isDebugLauncher) {
            if (TaobaoApplication.sApplication.getResources() != null) {
                boolean isDebug = "1".equals(TaobaoApplication.sApplication.getString(R.string.env_switch));
                if (!isDebug) {
                    LauncherUtil.multifunction(2, "intercept:" + launcherItem.tag + " not need" + "：" + isDebug);
                    return true;// 不加入
                }
            }
        }

        SharedPreferences sp;
        boolean intercept = false;
        // This gate applies only when both the file name and the key are set. A key that is absent
        // reads as false, so the task stays blocked until true is stored.
        if (!TextUtils.isEmpty(launcherItem.spName) && !TextUtils.isEmpty(launcherItem.spConditionKey)) {
            sp = TaobaoApplication.sApplication.getSharedPreferences(launcherItem.spName, Context.MODE_PRIVATE);
            boolean allow = sp.getBoolean(launcherItem.spConditionKey, false);
            if (allow) {
                LauncherUtil.multifunction(2, "intercept:sp allow " + launcherItem.spName + "," + launcherItem.spConditionKey);
            } else {
                LauncherUtil.multifunction(2, "intercept:sp not allow " + launcherItem.spName + "," + launcherItem.spConditionKey);
                intercept = true;
            }
        }
        // With no preference condition, this returns false and the task runs.
        return intercept;
    }
}
