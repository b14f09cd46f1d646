/*
 * Tracks five sub-process slots with the suffixes ":wml1" to ":wml5". Each slot pairs an activity
 * class with an IPC service class and moves between free, idle, last-used, foreground, background
 * and pending-release states as mini apps launch, hide, close or lose memory. launchActivity picks
 * a slot through getNextLaunchActivityInfo, then bindIpc starts and binds that slot's service,
 * registers the IPC channel under the record's start token and marks the slot foreground. A worker
 * HandlerThread runs CleanWorker, which unbinds, stops and kills the processes of pending-release
 * slots and returns those slots to free. Process limits come from the "triver_common_config" group
 * and the device level, and most state changes hold the singleton's monitor.
 */
package com.alibaba.triver.container;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.ipc.IpcServerUtils;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.kernel.ipc.IpcClientKernelUtils;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.triver.Triver;
import com.alibaba.triver.ipc.client.IpcMsgClientService;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.point.OnPreloadPoint;
import com.alibaba.triver.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton shared by static and instance members. getInstance must have run before any method
 * that does synchronized(sInstance), and the static helpers read the same processStack the
 * instance mutates.
 */
public class AppManager {

    /**
     * Boolean Intent extra that preLaunchService sets to true when it starts a slot's service
     * before any app has been assigned to it.
     */
    public static final String KEY_PRE_LAUNCH = "preLaunch";
    /**
     * Used as an Intent extra when sendProcessMessage runs in the main process, and as a Bundle
     * key when it forwards the message from a sub process.
     */
    public static final String KEY_PROCESS_MESSAGE = "processMessage";
    /**
     * Both dimension names are registered in initMonitor, and they must be registered before
     * reportPreLaunchStart or reportPreLaunchSuccess commits values under them.
     */
    public static final String KEY_APM_PRELAUNCH_PROCESS = "PreLaunchProcess";
    public static final String KEY_APM_PRELAUNCH_PROCESS_PHASE = "PreLaunchProcessPhase";
    /**
     * Returned by getProcessName when the context lookup fails, so it never matches a real process
     * name in CleanWorker's running-process map.
     */
    public static final String UNKNOWN_PROCESS= "unknown process";

    /**
     * Per-device-tier limits on slots in use. Config updates overwrite them, but they only take
     * effect once updateProcessLimits copies one tier into maxProcessNum.
     */
    public static int maxTopProcessNum = 4;
    public static int maxMediumProcessNum = 3;
    public static int maxBottomProcessNum = 1;

    /**
     * Per-tier limits on idle plus last-used slots. updateProcessLimits copies one of them into
     * maxIdleProcessNum alongside the matching process limit.
     */
    public static int maxTopIdleProcessNum = 2;
    public static int maxMediumIdleProcessNum = 1;
    public static int maxBottomIdleProcessNum = 1;

    /**
     * Effective limits chosen by updateProcessLimits. For example, a Level0 device gets 4 and 2 by
     * default. launchActivity can force maxProcessNum to 0 or 1 from config, and that value stays
     * until updateProcessLimits runs again on the next config update.
     */
    private static int maxProcessNum = 0;
    private static int maxIdleProcessNum = 0;

    /**
     * Filled once in the constructor in the order wml1 to wml5, and never added to afterwards.
     * Every find method returns the first match, so lower suffixes win whenever several slots
     * share a status.
     */
    private static final List<ProcessInfo> processStack = new ArrayList<>();

    /**
     * Maps each appId to a weak reference to its proxy activity, so the map alone does not keep a
     * finished activity alive. putProxyActivity keeps at most one entry per appId.
     */
    private static Map<String, WeakReference<Activity>> proxyActivityMap = new ConcurrentHashMap<>();
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile AppManager sInstance = null;

    /**
     * Stays null until startWorkerThread succeeds in the main process. Callers such as
     * launchActivity and releaseBackgroundProcesses post to it without checking.
     */
    private Handler workerHandler;
    private HandlerThread workerThread;
    /**
     * The repeating cleaner that reschedules itself. The one-shot CleanWorker(true) instances
     * never repost.
     */
    private CleanWorker cleanWorker = new CleanWorker();

    private String cachedValues[];

    /**
     * The order matters. The slots must exist before limits and the cleaner are used, and
     * registerMemoryWatch runs after startWorkerThread so its five-second retry can use
     * workerHandler if one was created.
     */
    private AppManager() {
        initMonitor();
        ActivityInfo info1 = new ActivityInfo();
        info1.activityClass = TriverSubActivity.TriverSubActivity1.class;
        info1.serviceClass = IpcMsgClientService.IpcMsgClientService1.class;
        info1.processSuffix = ":wml1";
        processStack.add(new ProcessInfo(info1));
        ActivityInfo info2 = new ActivityInfo();
        info2.activityClass = TriverSubActivity.TriverSubActivity2.class;
        info2.serviceClass = IpcMsgClientService.IpcMsgClientService2.class;
        info2.processSuffix = ":wml2";
        processStack.add(new ProcessInfo(info2));
        ActivityInfo info3 = new ActivityInfo();
        info3.activityClass = TriverSubActivity.TriverSubActivity3.class;
        info3.serviceClass = IpcMsgClientService.IpcMsgClientService3.class;
        info3.processSuffix = ":wml3";
        processStack.add(new ProcessInfo(info3));
        ActivityInfo info4 = new ActivityInfo();
        info4.activityClass = TriverSubActivity.TriverSubActivity4.class;
        info4.serviceClass = IpcMsgClientService.IpcMsgClientService4.class;
        info4.processSuffix = ":wml4";
        processStack.add(new ProcessInfo(info4));
        ActivityInfo info5 = new ActivityInfo();
        info5.activityClass = TriverSubActivity.TriverSubActivity5.class;
        info5.serviceClass = IpcMsgClientService.IpcMsgClientService5.class;
        info5.processSuffix = ":wml5";
        processStack.add(new ProcessInfo(info5));
        try {
            // The listener rereads the whole group instead of using updatedConfigs, so every tier
            // value is refreshed from the stored config on each update.
            RVProxy.get(IConfigProxy.class).registerListener("triver_common_config", new IConfigProxy.ConfigListener() {
                @Override
                public void onConfigUpdate(Map<String, String> updatedConfigs) {
                    try {
                        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
                        // Makes a single second attempt when the first group read returns null. If
                        // it is still null, every key below reads as "" and all six limits keep
                        // their current values.
                        if (configs == null) {
                            configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
                        }
                        // An empty or missing key leaves its limit unchanged. A non-numeric value
                        // makes Integer.valueOf throw, so the catch below skips the remaining keys
                        // and refreshProcessLimits. For example, topMaxProcessNum "x" updates
                        // nothing at all.
                        String topMax = configs != null ? configs.get("topMaxProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update max:" + topMax);
                        if (!TextUtils.isEmpty(topMax)) {
                            maxTopProcessNum = Integer.valueOf(topMax);
                        }
                        String mediumMax = configs != null ? configs.get("mediumMaxProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update medium:" + mediumMax);
                        if (!TextUtils.isEmpty(mediumMax)) {
                            maxMediumProcessNum = Integer.valueOf(mediumMax);
                        }
                        String bottomMax = configs != null ? configs.get("bottomMaxProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update bottom:" + bottomMax);
                        if (!TextUtils.isEmpty(bottomMax)) {
                            maxBottomProcessNum = Integer.valueOf(bottomMax);
                        }
                        String topMaxIdle = configs != null ? configs.get("topMaxIdleProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update max idle:" + topMaxIdle);
                        if (!TextUtils.isEmpty(topMaxIdle)) {
                            maxTopIdleProcessNum = Integer.valueOf(topMaxIdle);
                        }
                        String mediumMaxIdle = configs != null ? configs.get("mediumMaxIdleProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update medium idle:" + mediumMaxIdle);
                        if (!TextUtils.isEmpty(mediumMaxIdle)) {
                            maxMediumIdleProcessNum = Integer.valueOf(mediumMaxIdle);
                        }
                        String bottomMaxIdle = configs != null ? configs.get("bottomMaxIdleProcessNum") : "";
                        RVLogger.d("AriverTriver:AppStarter", "update bottom idle:" + bottomMaxIdle);
                        if (!TextUtils.isEmpty(bottomMaxIdle)) {
                            maxBottomIdleProcessNum = Integer.valueOf(bottomMaxIdle);
                        }
                        RVLogger.d("AriverTriver:AppStarter", "update ar config");
                        cachedValues = null;
                        // Recomputes maxProcessNum and maxIdleProcessNum from the newly read
                        // tiers. This also replaces any 0 or 1 that launchActivity forced earlier.
                        refreshProcessLimits();
                    } catch (Exception e) {
                        RVLogger.e("AriverTriver:AppStarter", "onConfigUpdate exception:", e);
                    }
                }
            });
        } catch (Throwable e) {
            RVLogger.d("AriverTriver:AppStarter", e.getMessage());
        }
        updateProcessLimits();
        startWorkerThread();
        // Passing true allows exactly one retry after five seconds when there is no context yet or
        // the call is not in the main process.
        registerMemoryWatch(true);
    }

    /**
     * Finishes any live activity already held for the same appId before storing the new one, so
     * each app keeps one proxy activity. Failures are only logged.
     */
    static void putProxyActivity(String appId, Activity activity) {
        try {
            WeakReference<Activity> oldActivity = proxyActivityMap.remove(appId);
            if (oldActivity != null && oldActivity.get() != null) {
                oldActivity.get().finish();
            }
            WeakReference<Activity> newActivity = new WeakReference<>(activity);
            proxyActivityMap.put(appId, newActivity);
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "addProxy error", e);
        }
    }

    /**
     * Marks the slot that owns info as foreground and records the app and start token in it.
     * findProcessByInfo compares references, so info must be one of processStack's own
     * ActivityInfo objects.
     */
    private void addStack(String appId, long startToken, ActivityInfo info) {
        try {
            if (info == null) {
                return;
            }
            RVLogger.d("AriverTriver:AppStarter", "addStack:" + info.activityClass + " " + appId);
            ProcessInfo processInfo = findProcessByInfo(info);
            processInfo.status = ProcessInfo.statusForeground;
            processInfo.appId = appId;
            processInfo.startToken = startToken;
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "addStack exception:", e);
        } finally {
            RVLogger.d("AriverTriver:AppStarter", "addStack finish");
            printStatus();
        }
    }

    /**
     * Starts and then binds the slot's service. The bind result arrives later in
     * onServiceConnected, while addStack runs at once, so the slot is foreground before the IPC
     * channel is registered. The connection passed along here is the one DeathCallback and
     * CleanWorker later unbind.
     */
    private void bindIpc(final Context context, final RVAppRecord record, final ActivityInfo info) {
        Intent intent = new Intent();
        intent.setClass(context, info.serviceClass);
        // The service is started as well as bound, which keeps it alive after unbinding until
        // CleanWorker calls stopService.
        context.startService(intent);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                RVLogger.d("AriverTriver:AppStarter", "onServiceConnected " + componentName);
                // Registers the channel under the launching record's start token, so IPC for that
                // app goes to the newly connected process.
                IpcChannelManager.getInstance().registerClientChannel(record.getStartToken(),
                    IIpcChannel.Stub.asInterface(iBinder));
                info.binder = iBinder;
                // Passes this connection so that, when the binder dies, the slot's app can be
                // cleaned up and the connection unbound.
                linkDeathCallback(context, record, info, info.binder, this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                RVLogger.d("AriverTriver:AppStarter", "onServiceDisconnected " + componentName);
            }
        }, Context.BIND_AUTO_CREATE);
        addStack(record.getAppId(), record.getStartToken(), info);
        RVLogger.d("AriverTriver:AppStarter", "preLaunchActivity: " + info.activityClass);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("targetProcess", getProcessName(info));
            // Logs the chosen process name. The main URL falls back to "" when the record has no
            // app model or app info model.
            RVProxy.get(RVMonitor.class).flowLog("CHOOSE_LAUNCH_ACTIVITY_FINISH", "choose launch activity finish", "process", record.getAppId(), record.getAppModel() != null && record.getAppModel().getAppInfoModel() != null ? record.getAppModel().getAppInfoModel().getMainUrl() : "", params);
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "bindIPC ", e);
        }
    }

    /**
     * Marks every background slot for release, then posts a one-shot cleaner right away instead of
     * waiting for the repeating one. The one-shot cleaner does not reschedule itself.
     */
    private void releaseBackgroundProcesses() {
        synchronized (sInstance) {
            for (ProcessInfo processInfo : processStack) {
                if (processInfo.status == ProcessInfo.statusBackground) {
                    markPendingRelease(processInfo);
                }
            }
            workerHandler.post(new CleanWorker(true));
        }
    }

    /**
     * Marks idle slots first and last-used slots second, and recounts after each mark. For
     * example, with maxIdleProcessNum 1, two idle slots and one last-used slot: the count goes 3,
     * then 2, so both idle slots are marked and the count drops to 1. The last-used slot survives
     * because 1 > 1 is false. With highrisk set, every idle and last-used slot is marked. Marking
     * only changes status, and CleanWorker does the actual release.
     */
    private void cleanIdleProcesses(boolean highrisk) {
        synchronized (sInstance) {
            for (ProcessInfo processInfo : processStack) {
                if (
                        (processInfo.status == ProcessInfo.statusIdle)
                        &&
                        (highrisk || getIdleProcessCount() > maxIdleProcessNum)
                        ) {
                    markPendingRelease(processInfo);
                }
            }
            for (ProcessInfo processInfo : processStack) {
                if (
                        (processInfo.status == ProcessInfo.statusLastUsed)
                        &&
                        (highrisk || getIdleProcessCount() > maxIdleProcessNum)
                        ) {
                    markPendingRelease(processInfo);
                }
            }
        }
    }

    /**
     * Runs on the worker thread through postAtFrontOfQueue. IsHitHotStart is set from Triver.o for
     * the chosen process name and is left out when info is null. The phone score comes from
     * IDeviceInfoProxy.
     */
    private void commitStartActivityInfo(ActivityInfo info, String appId) {
        try {
            DimensionValueSet dimensionValueSet = DimensionValueSet.create();
            if (info != null) {
                Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                String processName = getProcessName(info);
                if (Triver.o(context, processName)) {
                    dimensionValueSet.setValue("IsHitHotStart", String.valueOf(true));
                } else {
                    dimensionValueSet.setValue("IsHitHotStart", String.valueOf(false));
                }
            }
            dimensionValueSet.setValue("PreLaunchProcess", "1");
            dimensionValueSet.setValue("AppID", appId);
            MeasureValueSet measureValueSet = MeasureValueSet.create();
            measureValueSet.setValue("phoneScore", RVProxy.get(IDeviceInfoProxy.class).getDeviceScore());
            AppMonitor.Stat.commit("Triver_Process", "LaunchProcess", dimensionValueSet, measureValueSet);
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "commitStartActivityInfo exception:", e);
        }
    }

    /**
     * Counts only foreground slots. Background, idle and last-used slots do not count toward the
     * active total.
     */
    public static int getActiveProcessCount() {
        return getInUseProcessCount();
    }

    private static int getFreeProcessCount() {
        return countProcessesWithStatus(ProcessInfo.statusFree);
    }

    /**
     * Last-used slots count as idle here, so both kinds share the maxIdleProcessNum limit.
     */
    private static int getIdleProcessCount() {
        return
                countProcessesWithStatus(ProcessInfo.statusIdle)
                        +
                        countProcessesWithStatus(ProcessInfo.statusLastUsed);
    }

    private static int countProcessesWithStatus(int status) {
        int processCnt = 0;
        for (ProcessInfo processInfo : processStack) {
            if (processInfo.status == status) {
                processCnt++;
            }
        }
        return processCnt;
    }

    private static int getInUseProcessCount() {
        return countProcessesWithStatus(ProcessInfo.statusForeground);
    }

    /**
     * Returns the first free slot in stack order, or null when every slot has some other status.
     */
    private ProcessInfo findFreeProcess() {
        return findProcessWithStatus(ProcessInfo.statusFree);
    }

    private ProcessInfo findProcessWithStatus(int targetStatus) {
        for (ProcessInfo processInfoTarget : processStack) {
            if (processInfoTarget.status == targetStatus) {
                return processInfoTarget;
            }
        }
        return null;
    }

    private ProcessInfo findForegroundProcess() {
        return findProcessWithStatus(ProcessInfo.statusForeground);
    }

    private ProcessInfo findPendingReleaseProcess() {
        return findProcessWithStatus(ProcessInfo.statusPendingRelease);
    }

    /**
     * Double-checked locking on the class. The first call runs the constructor, which registers
     * listeners and may start the worker thread.
     */
    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Picks a slot without changing its status, since addStack does that later. The order of
     * preference is: a last-used slot, then an idle slot, then a free slot if fewer than
     * maxProcessNum are foreground, and finally the first foreground slot, which is then shared.
     * For example, with a limit of 3, three foreground slots and nothing idle, wml4 is free but 3
     * < 3 fails, so wml1 is returned for reuse. Background slots are never chosen.
     */
    private ActivityInfo getNextLaunchActivityInfo() {
        synchronized (sInstance) {
            try {
                // A limit of 0, for example after triverStopAllMultiProcess, returns null at once,
                // and callers then skip multi-process launching.
                if (maxProcessNum == 0) {
                    return null;
                }
                ProcessInfo lastUsedProcess = findLastUsedProcess();
                if (lastUsedProcess != null) {
                    ActivityInfo activityInfo = lastUsedProcess.activityInfo;
                    RVLogger.d("AriverTriver:AppStarter", "Use last process: " + getProcessNameOf(lastUsedProcess));
                    return activityInfo;
                }
                ProcessInfo idleProcess = findIdleProcess();
                if (idleProcess != null) {
                    RVLogger.d("AriverTriver:AppStarter", "Use idle process: " + getProcessNameOf(idleProcess));
                    return idleProcess.activityInfo;
                }
                // When a free slot exists under the limit, that slot is used. The record found for
                // its start token gets its scene params tagged as a preload miss.
                ProcessInfo freeProcess = findFreeProcess();
                if ((getInUseProcessCount() < maxProcessNum) && (freeProcess != null)) {
                    RVLogger.d("AriverTriver:AppStarter", "Use new process: " + getProcessNameOf(freeProcess));
                    RVAppRecord amnetRVAppRecord = RVMain.getAppRecord(freeProcess.startToken);
                    if (amnetRVAppRecord != null && amnetRVAppRecord.getSceneParams() != null) {
                        amnetRVAppRecord.getSceneParams().putString("processModel", "subProcessPreloadMiss");
                    }
                    return freeProcess.activityInfo;
                }
                ProcessInfo foreProcess = findForegroundProcess();
                if (foreProcess != null) {
                    ActivityInfo foreActivityInfo = foreProcess.activityInfo;
                    if (foreActivityInfo != null) {
                        RVLogger.d("AriverTriver:AppStarter", "Reuse background info: " + getProcessNameOf(foreProcess));
                        return foreActivityInfo;
                    }
                }
                RVAppRecord amnetRVAppRecord = foreProcess != null ? RVMain.getAppRecord(foreProcess.startToken) : null;
                if (amnetRVAppRecord != null && amnetRVAppRecord.getSceneParams() != null) {
                    amnetRVAppRecord.getSceneParams().putString("processModel", "subProcessPreloadMiss");
                }
                RVLogger.e("AriverTriver:AppStarter", "Error, Can't find container to launch, please Check");
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "getNextLaunchActivityInfo finish");
                printStatus();
            }
            return null;
        }
    }

    /**
     * Builds the slot's process name as the package name plus the suffix, such as
     * "<package>:wml3". This must match the names that getRunningAppProcesses reports for
     * CleanWorker's lookup.
     */
    private String getProcessName(ActivityInfo info) {
        try {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            return context.getPackageName() + info.processSuffix;
        } catch (Exception e) {
            return UNKNOWN_PROCESS;
        }
    }

    private String getProcessNameOf(ProcessInfo processInfo) {
        return getProcessName(processInfo.activityInfo);
    }

    static void refreshProcessLimits() {
        updateProcessLimits();
    }

    /**
     * Compares by reference, not equals, so an ActivityInfo built elsewhere with the same classes
     * and suffix does not match any slot.
     */
    private ProcessInfo findProcessByInfo(ActivityInfo info) {
        for (ProcessInfo processInfo : processStack) {
            if (processInfo.activityInfo == info) {
                return processInfo;
            }
        }
        return null;
    }

    /**
     * An empty or null appId never matches. Otherwise the first slot in stack order carrying that
     * appId is returned, whatever its status.
     */
    private ProcessInfo findProcessByAppId(String appId) {
        for (ProcessInfo processInfo : processStack) {
            if (!TextUtils.isEmpty(appId) && appId.equals(processInfo.appId)) {
                return processInfo;
            }
        }
        return null;
    }

    /**
     * Registers the measure and all four dimensions before any commit. Throwable is caught so a
     * monitoring failure cannot abort the constructor.
     */
    private void initMonitor() {
        try {
            DimensionSet dimensionSet = DimensionSet.create();
            dimensionSet.addDimension("IsHitHotStart");
            dimensionSet.addDimension("AppID");
            dimensionSet.addDimension(KEY_APM_PRELAUNCH_PROCESS);
            dimensionSet.addDimension(KEY_APM_PRELAUNCH_PROCESS_PHASE);
            MeasureSet measureSet = MeasureSet.create();
            measureSet.addMeasure(new Measure("phoneScore"));
            AppMonitor.register("Triver_Process", "LaunchProcess", measureSet, dimensionSet);
        } catch (Throwable e) {
            RVLogger.e("AriverTriver:AppStarter", "initMonitor exception:", e);
        }
    }

    /**
     * Exact suffix comparison. CleanWorker uses it to keep the wml1 process alive, only detaching
     * it.
     */
    private static boolean isWml1Process(ProcessInfo processInfo) {
        return processInfo.activityInfo.processSuffix.equals(":wml1");
    }

    /**
     * Returns true without starting anything when the slot's binder is still alive. Otherwise it
     * requests a service start flagged with KEY_PRE_LAUNCH and reports the start phase. True means
     * the start was requested, not that the process is up. False comes only from a null info or an
     * exception.
     */
    private boolean preLaunchService(Context context, ActivityInfo info) {
        try {
            if (info == null) {
                return false;
            }
            if (info.binder != null && info.binder.isBinderAlive()) {
                return true;
            } else {
                Intent intent = new Intent();
                intent.putExtra(KEY_PRE_LAUNCH, true);
                intent.setClass(context, info.serviceClass);
                context.startService(intent);
                reportPreLaunchStart();
                return true;
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "preLaunchService exception:", e);
        } finally {
            RVLogger.d("AriverTriver:AppStarter", "preLaunchService finish");
            printStatus();
        }
        return false;
    }

    /**
     * Logs each slot through ProcessInfo.toString. It is called in the finally blocks so the table
     * is logged after every state change, even a failed one.
     */
    private void printStatus() {
        try {
            RVLogger.d("AriverTriver:AppStarter", "=========printStatus start==========");
            for (ProcessInfo processInfo : processStack) {
                RVLogger.d("AriverTriver:AppStarter", processInfo.toString());
            }
            RVLogger.d("AriverTriver:AppStarter", "=========printStatus end==========");
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "printStatus exception:", e);
        }
    }

    /**
     * The static part of each slot (activity class, service class, process suffix), plus the
     * binder and death callback set by bindIpc and linkDeathCallback. The last two are volatile
     * because binder callbacks write them and the worker thread reads them.
     */
    public static class ActivityInfo {
        public Class<? extends TriverSubActivity> activityClass;
        public String processSuffix;

        public Class<? extends IpcMsgClientService> serviceClass;

        public volatile IBinder binder;
        public volatile DeathCallback deathCallback;

        /**
         * Compares only the three descriptor fields and ignores binder and deathCallback. The
         * receiver's three fields must be non-null.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof ActivityInfo)) {
                return false;
            }
            return this.activityClass.equals(((ActivityInfo) obj).activityClass) &&
                    this.serviceClass.equals(((ActivityInfo) obj).serviceClass) &&
                    this.processSuffix.equals(((ActivityInfo) obj).processSuffix);
        }
    }

    /**
     * Before linking a new callback, detaches the slot's earlier callback and unbinds its
     * connection, ignoring any failure so the new link is still attempted.
     */
    private void linkDeathCallback(Context context, RVAppRecord amnetRVAppRecord, ActivityInfo info, IBinder iBinder, ServiceConnection serviceConnection) {
        try {
            if (info.deathCallback != null) {
                iBinder.unlinkToDeath(info.deathCallback, 0);
                if (info.deathCallback.connection != null) {
                    context.unbindService(info.deathCallback.connection);
                }
            }
        } catch (Exception e) {
        }

        try {
            // The callback holds the launching record so binderDied can clean up that app's proxy
            // activity, channel and slot.
            info.deathCallback = new DeathCallback(context, info, amnetRVAppRecord, serviceConnection);
            iBinder.linkToDeath(info.deathCallback, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Inner class, so it uses the enclosing singleton's helpers such as getProcessName and
     * markPendingRelease.
     */
    public class DeathCallback implements IBinder.DeathRecipient {

        private Context context;
        private ServiceConnection connection;
        private ActivityInfo info;
        private RVAppRecord amnetRVAppRecord;

        public DeathCallback(Context context, ActivityInfo info, RVAppRecord amnetRVAppRecord, ServiceConnection connection) {
            // Keeps the application context, so the callback does not hold on to the context it
            // was created with.
            this.context = context.getApplicationContext();
            this.connection = connection;
            this.info = info;
            this.amnetRVAppRecord = amnetRVAppRecord;
        }

        @Override
        public void binderDied() {
            synchronized (sInstance) {
                try {
                    RVLogger.d("AriverTriver:AppStarter", "binderDied in: " + this.info.serviceClass);
                    final Context lastContext = context;
                    String processName = getProcessName(info);
                    if (Triver.o(context, processName)) {
                        return;
                    }
                    // Both are set by the constructor from linkDeathCallback's arguments. The app
                    // cleanup order is: finish the proxy activity, drop the IPC channel for the
                    // start token, then free the slot by force.
                    if (lastContext != null && connection != null) {
                        if (amnetRVAppRecord != null) {
                            removeProxyAndFinish(amnetRVAppRecord.getAppId());
                            IpcChannelManager.getInstance().unRegisterClientChannel(amnetRVAppRecord.getStartToken());
                            getInstance().removeFromStack(amnetRVAppRecord.getAppId(), true);
                        }
                        try {
                            if (connection != null) {
                                lastContext.unbindService(connection);
                            }
                        } catch (Throwable e) {

                        }
                        // The preload hook is dispatched to the UI executor rather than run on the
                        // thread delivering the death notice.
                        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                            @Override
                            public void run() {
                                ExtensionPoint.as(OnPreloadPoint.class).create().processDiedPreload();
                            }
                        });
                    }
                } catch (Exception e) {
                    RVLogger.e("AriverTriver:AppStarter", "binderDied exception:", e);
                } finally {
                    markPendingRelease(findProcessByInfo(info));
                }
            }
        }
    }

    /**
     * Registers only in the main process when a context exists. Otherwise it schedules one retry
     * with watchRetry false, so there is at most one retry, and only if workerHandler already
     * exists. BACKGROUND and RUNNING_MODERATE trim idle slots only above the limit. MODERATE and
     * RUNNING_LOW mark every idle and last-used slot. COMPLETE and RUNNING_CRITICAL also release
     * background slots. Any other level is ignored.
     */
    private void registerMemoryWatch(boolean watchRetry) {
        final Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (context == null || !ProcessUtils.isMainProcess()) {
            if (watchRetry) {
                if (workerHandler != null) {
                    workerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerMemoryWatch(false);
                        }
                    }, 5000);
                }
            }
            return;
        }
        RVLogger.d("AriverTriver:AppStarter", "registerMemoryWatch in");
        context.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                RVLogger.e("AriverTriver:AppStarter", "onTrimMemory:" + level);
                if (sInstance == null) {
                    return;
                }
                if (level == TRIM_MEMORY_BACKGROUND) {
                    cleanIdleProcesses(false);
                    return;
                }
                if (level == TRIM_MEMORY_COMPLETE) {
                    cleanIdleProcesses(true);
                    releaseBackgroundProcesses();
                    return;
                }
                if (level == TRIM_MEMORY_MODERATE) {
                    cleanIdleProcesses(true);
                    return;
                }
                if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
                    cleanIdleProcesses(true);
                    releaseBackgroundProcesses();
                    return;
                }
                if (level == TRIM_MEMORY_RUNNING_LOW) {
                    cleanIdleProcesses(true);
                    return;
                }
                if (level == TRIM_MEMORY_RUNNING_MODERATE) {
                    cleanIdleProcesses(false);
                    return;
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * A synchronized instance method, so it takes the same monitor as the synchronized(sInstance)
     * blocks. It keeps appId and startToken, which later release steps still read.
     */
    private synchronized void markPendingRelease(ProcessInfo processInfo) {
        processInfo.status = ProcessInfo.statusPendingRelease;
    }

    /**
     * On Lollipop and later, finishes and removes the first app task whose base intent component
     * class name equals clsName, ignoring case, and returns true. Older releases, no match, or any
     * Throwable give false.
     */
    private boolean removeFromRecentTasks(Class clsName) {
        if (clsName == null) {
            return false;
        }
        final Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
                for (ActivityManager.AppTask appTask : appTaskList) {
                    ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                    if (recentTaskInfo != null
                            && recentTaskInfo.baseIntent != null
                            && recentTaskInfo.baseIntent.getComponent() != null
                            && clsName.getName().equalsIgnoreCase(
                                    recentTaskInfo.baseIntent.getComponent().getClassName())) {
                        appTask.finishAndRemoveTask();
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            RVLogger.e("AriverTriver:AppStarter","removeFromRecentTasksList exception", e);
        }
        return false;
    }

    /**
     * Removes the appId's entry and finishes the activity it refers to. Errors are logged rather
     * than thrown.
     */
    public static void removeProxyAndFinish(String appId) {
        try {
            WeakReference<Activity> tempActivity = proxyActivityMap.remove(appId);
            if (tempActivity != null) {
                tempActivity.get().finish();
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "removeProxyAndFinish error", e);
        }
    }

    /**
     * Every status change made through this helper clears appId and startToken. Direct status
     * assignments, such as those in moveToBackground or markPendingRelease, keep them.
     */
    private static void setProcessStatus(ProcessInfo processInfo, int newStatus) {
        processInfo.appId = null;
        processInfo.startToken = 0;
        processInfo.status = newStatus;
    }

    /**
     * Mutable state for one slot. The status values are plain public static ints and are compared
     * with ==. score is written by setProcessScore.
     */
    static class ProcessInfo {
        public static int statusFree = 0;
        public static int statusIdle = 1;
        public static int statusForeground = 2;
        public static int statusBackground = 3;
        public static int statusPendingRelease = 4;
        public static int statusLastUsed = 5;

        /**
         * Every slot starts free until a launch, preload or release changes it.
         */
        public int status = statusFree;
        public String appId;
        public ActivityInfo activityInfo;
        public long startToken;
        public int score;

        public ProcessInfo(ActivityInfo activityInfoTarget) {
            this.activityInfo = activityInfoTarget;
        }

        public String toString() {
            return
                    "ProcessInfo:" + this.activityInfo.processSuffix +
                            ",status:" + this.status +
                            ",appId:" + this.appId +
                            ",apptoken:" + this.startToken;
        }
    }

    /**
     * Reschedules the repeating cleaner 15 seconds ahead, only while the worker thread is alive,
     * for example after it paused with nothing to clean.
     */
    private void resumeClean() {
        if (workerThread != null && workerThread.isAlive()) {
            RVLogger.d("AriverTriver:AppStarter", "resume clean");
            workerHandler.postDelayed(cleanWorker, 15 * 1000);
        }
    }

    /**
     * Creates the worker thread only when an application context exists and the call is in the
     * main process. Otherwise it retries on the main looper every 5 seconds until both hold. The
     * first cleaner run is 10 seconds after start, and removeCallbacks ensures no earlier post of
     * it remains queued.
     */
    private void startWorkerThread() {
        if ((RVProxy.get(RVEnvironmentService.class) == null ? null : RVProxy.get(RVEnvironmentService.class).getApplicationContext()) != null && ProcessUtils.isMainProcess()) {
            workerThread = new HandlerThread("AppManagerThread");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
            workerHandler.removeCallbacks(cleanWorker);
            workerHandler.postDelayed(cleanWorker, 10 * 1000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWorkerThread();
                }
            }, 5000);
        }
    }

    /**
     * Level0 takes the top tier. Level1, Level2 and UNKNOWN take the medium tier. Any other level
     * takes the bottom tier. If the device lookup throws, the medium tier is used. For example,
     * with the defaults, Level0 gives 4 and 2, Level1 gives 3 and 1, and any other level gives 1
     * and 1.
     */
    private static void updateProcessLimits() {
        try {
            int deviceLevel = RVProxy.get(IDeviceInfoProxy.class).getDeviceLevel();
            if (deviceLevel == CommonUtils.DeviceLevel.Level0.ordinal()) {
                maxProcessNum = maxTopProcessNum;
                maxIdleProcessNum = maxTopIdleProcessNum;
            } else if (deviceLevel != CommonUtils.DeviceLevel.Level1.ordinal()
                    && deviceLevel != CommonUtils.DeviceLevel.Level2.ordinal()
                    && deviceLevel != CommonUtils.DeviceLevel.UNKNOWN.ordinal()) {
                maxProcessNum = maxBottomProcessNum;
                maxIdleProcessNum = maxBottomIdleProcessNum;
            } else {
                maxProcessNum = maxMediumProcessNum;
                maxIdleProcessNum = maxMediumIdleProcessNum;
            }
        } catch (Throwable e) {
            maxProcessNum = maxMediumProcessNum;
            maxIdleProcessNum = maxMediumIdleProcessNum;
        }
    }

    /**
     * Inner Runnable run on workerHandler. Each pass trims idle slots, reconciles slot status with
     * Triver.o, releases every pending slot, then decides whether to repost itself.
     */
    class CleanWorker implements Runnable {
        /**
         * When true, the worker skips the rescheduling at the end of run, as for the instance
         * releaseBackgroundProcesses posts.
         */
        boolean runOnce = false;

        public CleanWorker() {
            runOnce = false;
        }

        public CleanWorker(boolean onlyOnce) {
            runOnce = onlyOnce;
        }

        /**
         * Clears the binder and death callback as well as the app fields, so the slot's next
         * launch starts with a fresh bind and link.
         */
        private void resetProcess(ProcessInfo info) {
            info.activityInfo.binder = null;
            info.activityInfo.deathCallback = null;
            setProcessStatus(info, ProcessInfo.statusFree);
        }

        @Override
        public void run() {
            try {
                RVLogger.d("AriverTriver:AppStarter", "CleanWorker in");
                // Only marks slots. They are then picked up as pending release later in this same
                // pass.
                if (getIdleProcessCount() > maxIdleProcessNum) {
                    RVLogger.d("AriverTriver:AppStarter", "ready clear idle");
                    cleanIdleProcesses(false);
                }

                // Returning here still reaches the outer finally, so the repeating worker is
                // rescheduled even without a context.
                Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                if (context == null) {
                    return;
                }

                for (ProcessInfo processInfo : processStack) {
                    String processName = getProcessNameOf(processInfo);
                    if (processInfo.status == ProcessInfo.statusFree && Triver.o(context, processName)) {
                        // a free slot whose process is still running gets released
                        processInfo.status = ProcessInfo.statusPendingRelease;
                    } else if (!Triver.o(context, processName) && processInfo.status != ProcessInfo.statusFree) {
                        // the process is no longer running, so the slot is free again
                        setProcessStatus(processInfo, ProcessInfo.statusFree);
                    }
                }
                Map<String, ProcessInfo> pendingReleaseInfos = new HashMap<>();
                // Taken as a snapshot after reconciliation, so slots marked later during this pass
                // wait for the next pass.
                List<ProcessInfo> pendingRelease = new ArrayList<>();
                for (ProcessInfo processInfo : processStack) {
                    if (processInfo.status == ProcessInfo.statusPendingRelease) {
                        pendingReleaseInfos.put(getProcessNameOf(processInfo), processInfo);
                        pendingRelease.add(processInfo);
                    }
                }
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Keyed by process name, so the "<package>:wmlN" names from getProcessNameOf can
                // be looked up directly, and the pid comes from the matching entry.
                List<ActivityManager.RunningAppProcessInfo> amProcessInfos = am.getRunningAppProcesses();
                Map<String, ActivityManager.RunningAppProcessInfo> processInfoMap = new HashMap<>();
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : amProcessInfos) {
                    if (!TextUtils.isEmpty(runningAppProcessInfo.processName)) {
                        processInfoMap.put(runningAppProcessInfo.processName, runningAppProcessInfo);
                    }
                }
                for (ProcessInfo processInfo : pendingRelease) {
                    // This continue comes before the try, so a slot missing from the running list
                    // is reset at once, without the one-second wait.
                    if (!processInfoMap.containsKey(getProcessNameOf(processInfo))) {
                        // not running, reset status
                        RVLogger.d("AriverTriver:AppStarter", "remove dead process: " + processInfo.activityInfo.processSuffix);
                        resetProcess(processInfo);
                        continue;
                    }
                    try {
                        RVLogger.d("AriverTriver:AppStarter", "release process: " + processInfo.activityInfo.processSuffix);
                        try {
                            RVLogger.d("AriverTriver:AppStarter", "Try to unlinkToDeath");
                            // Unlinking before the kill means this process's death does not fire
                            // binderDied, which would mark the slot again.
                            if (
                                    processInfo != null &&
                                            processInfo.activityInfo.deathCallback != null &&
                                            processInfo.activityInfo.binder != null
                            ) {
                                processInfo.activityInfo.binder.unlinkToDeath(processInfo.activityInfo.deathCallback, 0);
                            }
                        } catch (Throwable e) {

                        }
                        try {
                            RVLogger.d("AriverTriver:AppStarter", "Try to release resource");
                            // Sends message 201 to the client, keyed by the start token of the
                            // record held in the death callback. A missing callback ends in the
                            // swallowed Throwable.
                            IpcServerUtils.sendMsgToClient("", processInfo.activityInfo.deathCallback.amnetRVAppRecord.getStartToken(), 201, "triver_process", null);
                        } catch (Throwable e) {

                        }
                        try {
                            // Unbinding alone is not enough, because bindIpc also started the
                            // service, so stopService is needed as well.
                            if (processInfo.activityInfo.deathCallback != null && processInfo.activityInfo.deathCallback.connection != null) {
                                context.unbindService(processInfo.activityInfo.deathCallback.connection);
                            }
                            Intent intent = new Intent();
                            intent.setClass(context, processInfo.activityInfo.serviceClass);
                            context.stopService(intent);
                        } catch (Exception e) {
                        }
                        try {
                            removeFromRecentTasks(processInfo.activityInfo.activityClass);
                            removeProxyAndFinish(processInfo.activityInfo.deathCallback.amnetRVAppRecord.getAppId());
                        } catch (Exception e) {
                        }
                        try {
                            // The ":wml1" slot is never killed. It is detached and set back to
                            // idle. The pass then goes on to the later entries in
                            // pendingRelease. The finally block still sleeps and re-checks
                            // this slot.
                            if (isWml1Process(processInfo)) {
                                RVLogger.d("AriverTriver:AppStarter", "Skip wml1 release, because H5 may run in this process");
                                processInfo.activityInfo.binder = null;
                                processInfo.activityInfo.deathCallback = null;
                                setProcessStatus(processInfo, ProcessInfo.statusIdle);
                                continue;
                            } else {
                                ActivityManager.RunningAppProcessInfo amProcessInfo = processInfoMap.get(getProcessNameOf(processInfo));
                                RVLogger.d("AriverTriver:AppStarter", "kill process: " + processInfo.activityInfo.processSuffix + " " + amProcessInfo.pid);
                                // Kills by the pid taken from the running-process map entry found
                                // for this slot's name.
                                android.os.Process.killProcess(amProcessInfo.pid);
                            }
                        } catch (Exception e) {
                            RVLogger.w(Log.getStackTraceString(e));
                        }
                        try {
                            Map<String, Object> params = new HashMap<>();
                            params.put("targetProcess", getProcessNameOf(processInfo));
                            RVProxy.get(RVMonitor.class).flowLog("RELEASE_PROCESS_FINISH", "releaseProcess finish", "process", "", "", params);
                        } catch (Exception e) {

                        }
                    } finally {
                        // Waits one second per released slot on the worker thread before
                        // re-checking. When Triver.o still returns true and maxProcessNum is not
                        // 1, the status is left as it is. Otherwise the slot is reset to free,
                        // which also turns the skipped wml1 slot from idle into free. For example,
                        // three pending slots delay this thread by at least three seconds.
                        Thread.sleep(1000);
                        synchronized (sInstance) {
                            if (Triver.o(context, getProcessNameOf(processInfo))
                                    && maxProcessNum != 1
                            ) {
                                if (!isWml1Process(processInfo)) {
                                    RVLogger.e("AriverTriver:AppStarter", "Try to kill " + processInfo.activityInfo.processSuffix + " but we fail");
                                }
                            } else {
                                resetProcess(processInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "CleanWorker exception:", e);
            } finally {
                // Returning inside finally stops a one-shot worker. The repeating worker reposts
                // itself every 15 seconds while any slot is foreground or pending release, and
                // otherwise pauses until resumeClean posts it again.
                if (runOnce) {
                    RVLogger.d("AriverTriver:AppStarter", "use once");
                    return;
                }
                if (findForegroundProcess() != null || findPendingReleaseProcess() != null) {
                    workerHandler.postDelayed(cleanWorker, 15 * 1000);
                } else {
                    RVLogger.d("AriverTriver:AppStarter", "pause clean");
                    workerHandler.removeCallbacks(cleanWorker);
                }
            }
        }
    }

    /**
     * Commits the "start" phase with a null measure set. Its dimensions were registered in
     * initMonitor.
     */
    public void reportPreLaunchStart() {
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        dimensionValueSet.setValue(KEY_APM_PRELAUNCH_PROCESS, "1");
        dimensionValueSet.setValue(KEY_APM_PRELAUNCH_PROCESS_PHASE, "start");
        AppMonitor.Stat.commit("Triver_Process", "LaunchProcess", dimensionValueSet, null);
    }

    public void reportPreLaunchSuccess() {
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        dimensionValueSet.setValue(KEY_APM_PRELAUNCH_PROCESS, "1");
        dimensionValueSet.setValue(KEY_APM_PRELAUNCH_PROCESS_PHASE, "succ");
        AppMonitor.Stat.commit("Triver_Process", "LaunchProcess", dimensionValueSet, null);
    }

    /**
     * Sets the score on every slot carrying this appId, not only the first one. An empty appId
     * changes nothing.
     */
    public static void setProcessScore(String appId, int s) {
        for (ProcessInfo processInfo : processStack) {
            if (!TextUtils.isEmpty(appId) && appId.equals(processInfo.appId)) {
                processInfo.score = s;
            }
        }
    }

    /**
     * Collects the start tokens of foreground slots in stack order. It returns null, not an empty
     * list, when no slot is foreground.
     */
    public List<Long> getStartTokens() {
        List<Long> res = new ArrayList<>();
        for (ProcessInfo processInfo : processStack) {
            if (processInfo.status == ProcessInfo.statusForeground) {
                res.add(processInfo.startToken);
            }
        }
        return res.size() == 0 ? null : res;
    }

    public ProcessInfo findIdleProcess() {
        return findProcessWithStatus(ProcessInfo.statusIdle);
    }

    public ProcessInfo findLastUsedProcess() {
        return findProcessWithStatus(ProcessInfo.statusLastUsed);
    }

    /**
     * Returns the token of the first slot carrying appId in any status, including background or
     * pending release, and -1 when none matches.
     */
    public long getStartToken(String appId) {
        RVLogger.d("AriverTriver:AppStarter", "getStartToken:" + appId);
        for (ProcessInfo processInfo : processStack) {
            if (!TextUtils.isEmpty(appId) && appId.equals(processInfo.appId)) {
                return processInfo.startToken;
            }
        }
        return -1;
    }

    /**
     * Keeps appId and startToken, so the app can come back through moveToForeground. Background
     * slots are released only on COMPLETE or RUNNING_CRITICAL memory trims.
     */
    public void moveToBackground(String appId) {
        synchronized (sInstance) {
            try {
                RVLogger.d("AriverTriver:AppStarter", "moveToBackground:" + appId);
                ProcessInfo processInfo = findProcessByAppId(appId);
                if (processInfo.activityInfo != null) {
                    processInfo.status = ProcessInfo.statusBackground;
                } else {
                    RVLogger.e("AriverTriver:AppStarter", "moveToBackground:Can't find target in sActivityStack?");
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "moveToBackground exception:", e);
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "moveToBackground finish");
                printStatus();
            }
        }
    }

    /**
     * Looks the slot up by appId, so this only works while the slot still holds it, that is,
     * before setProcessStatus has cleared it.
     */
    public void moveToForeground(String appId) {
        synchronized (sInstance) {
            try {
                RVLogger.d("AriverTriver:AppStarter", "moveToForeground:" + appId);
                ProcessInfo processInfo = findProcessByAppId(appId);
                if (processInfo.activityInfo != null) {
                    processInfo.status = ProcessInfo.statusForeground;
                } else {
                    RVLogger.e("AriverTriver:AppStarter", "moveToForeground:Can't find target in sActivityStack?");
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "moveToForeground exception:", e);
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "moveToForeground finish");
                printStatus();
            }
        }
    }

    /**
     * Config checks run before the lock. triverStopAllMultiProcess sets the limit to 0 and returns
     * null. The stop list is split on commas with no trimming, so "a, b" does not stop "b". Single
     * mode forces a limit of 1 and uses a new wml1 descriptor with the base activity class,
     * separate from the stack's own wml1 entry.
     */
    public ActivityInfo launchActivity(Context context, RVAppRecord amnetRVAppRecord) {
        boolean releaseAll = false;
        {
            Map<String, String> sConfigs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (sConfigs != null) {
                try {
                    final String appId = amnetRVAppRecord.getAppId();
                    if ("true".equalsIgnoreCase(sConfigs.get("triverStopAllMultiProcess"))) {
                        maxProcessNum = 0;
                        return null;
                    }
                    String strStopIds = sConfigs.get("triverStopMultiProcessAppId");
                    if (!TextUtils.isEmpty(strStopIds)) {
                        String[] ids = strStopIds.split(",");
                        for (String id : ids) {
                            if (appId.equals(id)) {
                                return null;
                            }
                        }
                    }
                    String triverSingleMultiProcessMode = sConfigs.get("triverSingleMultiProcessMode");
                    if ("true".equals(triverSingleMultiProcessMode)) {
                        releaseAll = true;
                        maxProcessNum = 1;
                    }
                } catch (Exception e) {
                    RVLogger.e("AriverTriver:AppStarter", "getNextLaunchActivityInfo error", e);
                }
            }
        }
        ActivityInfo activityInfo = null;
        boolean launchFailed = false;
        try {
            synchronized (sInstance) {
                final String finalAppId = amnetRVAppRecord.getAppId();
                if (releaseAll) {
                    activityInfo = new ActivityInfo();
                    activityInfo.activityClass = TriverSubActivity.class;
                    activityInfo.serviceClass = IpcMsgClientService.IpcMsgClientService1.class;
                    activityInfo.processSuffix = ":wml1";
                } else {
                    activityInfo = getNextLaunchActivityInfo();
                }
                if (activityInfo != null) {
                    final ActivityInfo finalInfo = activityInfo;
                    // Posted to the front of the queue so the launch statistic is committed before
                    // the cleaner or preload tasks already waiting on the worker thread.
                    workerHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                commitStartActivityInfo(finalInfo, finalAppId);
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                if (activityInfo != null) {
                    // Binding happens under the singleton's lock, and the cleaner is woken
                    // afterwards so the new foreground slot is watched.
                    bindIpc(context, amnetRVAppRecord, activityInfo);
                    resumeClean();
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver:AppStarter", "preLaunchActivity exception:", e);
            launchFailed = true;
        } finally {
            RVLogger.d("AriverTriver:AppStarter", "preLaunchActivity finish");
            printStatus();
        }
        // A failed launch returns the slot to free or idle through revertLaunchSetting, depending
        // on Triver.o, so it is not left foreground.
        if (launchFailed) {
            if (activityInfo != null) {
                revertLaunchSetting(activityInfo);
            }
            return null;
        }
        return activityInfo;
    }

    /**
     * Puts a child app in its parent's slot, found by the parent's start token. addStack then
     * replaces the slot's appId and token with the child's. With no parent, or no slot for that
     * token, it falls back to launchActivity. This block locks processStack rather than the
     * singleton.
     */
    public ActivityInfo launchWithRecord(Context context, RVAppRecord amnetRVAppRecord, RVAppRecord parentRecord) {
        if (null == parentRecord) {
            return launchActivity(context, amnetRVAppRecord);
        }

        long parentStartToken = parentRecord.getStartToken();
        ProcessInfo parentProcessInfo = null;
        synchronized (processStack) {
            for (ProcessInfo cpi : processStack) {
                if (null == cpi || null == cpi.activityInfo) {
                    continue;
                }
                if (cpi.startToken == parentStartToken) {
                    parentProcessInfo = cpi;
                    break;
                }
            }
            if (null == parentProcessInfo) {
                return launchActivity(context, amnetRVAppRecord);
            }

            try {
                bindIpc(context, amnetRVAppRecord, parentProcessInfo.activityInfo);
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "preLaunchActivity exception:", e);
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "preLaunchActivity finish");
                printStatus();
            }
            return parentProcessInfo.activityInfo;
        }
    }

    /**
     * The checks run in order: an existing last-used slot, an existing idle slot, the in-use count
     * reaching maxProcessNum, or no free slot each stops the preload. For example, with a limit of
     * 3 and three foreground slots, nothing starts. On success the free slot becomes idle, so
     * getNextLaunchActivityInfo prefers it next.
     */
    public void schedulePreLaunchProcess(final Context context, long delay) {
        if (workerHandler == null) {
            RVLogger.e("AriverTriver:AppStarter", "workerHandler is null");
            return;
        }

        workerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d("AriverTriver:AppStarter", "preLaunchProcess in");
                    if (!ProcessUtils.isMainProcess()) {
                        RVLogger.e("AriverTriver:AppStarter", "preLaunchProcess can't be invoked in sub process!");
                        return;
                    }
                    synchronized (sInstance) {
                        if (findLastUsedProcess() != null) {
                            RVLogger.e("AriverTriver:AppStarter", "There is already a last used process waiting");
                            return;
                        }
                        if (findIdleProcess() != null) {
                            RVLogger.e("AriverTriver:AppStarter", "There is already a process ready for pre-start");
                            return;
                        }
                        if (getInUseProcessCount() >= maxProcessNum) {
                            RVLogger.e("AriverTriver:AppStarter", "Reach the max process num :" + maxProcessNum);
                            return;
                        }
                        if (getFreeProcessCount() <= 0) {
                            RVLogger.w("AriverTriver:AppStarter", "There is no process can be pre launch");
                            return;
                        }
                        ProcessInfo freeProcess = findFreeProcess();
                        final ActivityInfo lastWaiting = freeProcess.activityInfo;

                        if (preLaunchService(context, lastWaiting)) {
                            RVLogger.d("AriverTriver:AppStarter", "Pre launch process:" + getProcessNameOf(freeProcess));
                            try {
                                Map<String, Object> params = new HashMap<>();
                                params.put("targetProcess", getProcessNameOf(freeProcess));
                                RVProxy.get(RVMonitor.class).flowLog("PRELAUNCH_PROCESS_FINISH", "preLaunch process finish", "process", "", "", params);
                            } catch (Exception e) {
                            }
                            setProcessStatus(freeProcess, ProcessInfo.statusIdle);
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("AriverTriver:AppStarter", "preLaunchProcess exception:", e);
                } finally {
                    RVLogger.d("AriverTriver:AppStarter", "preLaunchProcess finish");
                    printStatus();
                }
            }
        }, delay);
    }

    /**
     * With force the slot becomes free. Otherwise: if a different slot is last-used, this slot
     * becomes idle, or pending release once idle slots reach maxIdleProcessNum. With no last-used
     * slot, this one becomes last-used. If it already is the last-used slot, it is left alone. For
     * example, with a limit of 1 and wml2 last-used, closing wml3 gives a count of 1 ≥ 1, so wml3
     * is marked for release.
     */
    public void removeFromStack(String appId, boolean force) {
        synchronized (sInstance) {
            try {
                RVLogger.d("AriverTriver:AppStarter", "removeFromStack:" + appId);
                ProcessInfo processInfoTarget = findProcessByAppId(appId);
                if (null == processInfoTarget) {
                    return;
                }
                String processName = getProcessNameOf(processInfoTarget);
                ActivityInfo foundActivity = processInfoTarget.activityInfo;
                if (TextUtils.isEmpty(processName) || foundActivity == null) {
                    RVLogger.e("AriverTriver:AppStarter", "removeFromStack:Can't find target in sActivityStack?");
                } else {
                    RVLogger.d("AriverTriver:AppStarter", "removeFromStack:" + processName);
                    removeFromRecentTasks(foundActivity.activityClass);
                    if (force) {
                        setProcessStatus(processInfoTarget, ProcessInfo.statusFree);
                    } else {
                        ProcessInfo lastUsedProcess = findLastUsedProcess();
                        if (lastUsedProcess != null
                                &&
                                !lastUsedProcess.activityInfo.equals(foundActivity)
                        ) {
                            // Uses >= rather than the > in cleanIdleProcesses, because this slot
                            // would add one more idle slot.
                            if (getIdleProcessCount() >= maxIdleProcessNum) {
                                markPendingRelease(processInfoTarget);
                            } else {
                                setProcessStatus(processInfoTarget, ProcessInfo.statusIdle);
                            }
                        } else if (
                                (lastUsedProcess == null || !lastUsedProcess.activityInfo.equals(foundActivity))
                                        &&
                                        lastUsedProcess == null
                                ) {
                            setProcessStatus(processInfoTarget, ProcessInfo.statusLastUsed);
                        }
                        cleanIdleProcesses(false);
                    }
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "removeFromStack exception:", e);
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "removeFromStack finish");
                printStatus();
            }
        }
    }

    /**
     * Skips the main activity. Otherwise it finds the slot by reference and sets it to free when
     * Triver.o returns false, or idle when it returns true. Either way appId and token are
     * cleared.
     */
    public void revertLaunchSetting(ActivityInfo activityInfo) {
        synchronized (sInstance) {
            try {
                if (activityInfo != null && !activityInfo.activityClass.equals(TriverMainActivity.class)) {
                    Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                    ProcessInfo processInfoTarget = findProcessByInfo(activityInfo);
                    if (!Triver.o(context, getProcessNameOf(processInfoTarget))) {
                        setProcessStatus(processInfoTarget, ProcessInfo.statusFree);
                    } else {
                        setProcessStatus(processInfoTarget, ProcessInfo.statusIdle);
                    }
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppStarter", "revertLaunchSetting exception:", e);
            } finally {
                RVLogger.d("AriverTriver:AppStarter", "revertLaunchSetting finish");
                printStatus();
            }
        }
    }

    /**
     * In the main process, picks a slot through getNextLaunchActivityInfo, which changes no
     * status, and starts that slot's service with the bundle. In a sub process, wraps the bundle
     * and sends it to the server as message 105. A null bundle does nothing.
     */
    public void sendProcessMessage(Context context, Bundle processMessageBundle) {
        if (processMessageBundle == null) {
            return;
        }
        if (ProcessUtils.isMainProcess()) {
            ActivityInfo activityInfo = getNextLaunchActivityInfo();
            if (activityInfo != null) {
                if (activityInfo.serviceClass != null) {
                    Intent intent = new Intent(context, activityInfo.serviceClass);
                    intent.putExtra(KEY_PROCESS_MESSAGE, processMessageBundle);
                    context.startService(intent);
                }
            } else {
                RVLogger.e("AriverTriver:AppStarter", "Next Activity is null?");
            }
        } else {
            Bundle bundleArg = new Bundle();
            bundleArg.putBundle(KEY_PROCESS_MESSAGE, processMessageBundle);
            IpcClientKernelUtils.sendMsgToServer("AriverMsg_App", 105, bundleArg);
        }
    }
}
