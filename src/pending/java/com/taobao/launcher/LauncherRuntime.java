/*
 * Keeps launch-time state in static fields. init reads TBSpeed flags to set the device outline
 * (FREEZE_DEVICE or LOW_END_DEVICE), the speed description and the next-launch switch, and copies
 * the last two into LauncherParam. isFastVersion, shouldSkipProcess and shouldRunTask read this
 * state, so init should run first; before that the defaults apply (GENERAL_DEVICE, and next launch
 * on). hookSystemAlarmScheduler is separate: on some devices it uses reflection to swap
 * WorkManager's schedulers for proxies.
 */
package com.taobao.launcher;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.WorkManager;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.background.systemalarm.SystemAlarmScheduler;

import com.taobao.android.launcher.common.LauncherParam;
import com.taobao.android.speed.TBSpeed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class LauncherRuntime {
    public static final String PROCESS_MAIN = "com.taobao.taobao";
    public static final String PROCESS_CHANNEL = "com.taobao.taobao:channel";
    public static final String PROCESS_DEX2OAT = "com.taobao.taobao:dex2oat";
    public static final String PROCESS_DEXMERGE = "com.taobao.taobao:dexmerge";
    /**
     * Marks the fast version. shouldRunTask compares its absolute value, 1, against item outlines.
     */
    public static final int FREEZE_DEVICE = -1;
    /**
     * 默认值，不按设备分级跳过任务
     */
    public static final int GENERAL_DEVICE = Integer.MAX_VALUE;
    /**
     * 定义高端机
     */
    public static final int HIGH_END_DEVICE = 2;
    /**
     * 定义中端机
     */
    public static final int MEDIUM_DEVICE = 1;
    /**
     * 定义低端机
     */
    public static final int LOW_END_DEVICE = 0;

    /**
     * 当前设备的分级
     */
    private static int outline = GENERAL_DEVICE;
    ;

    static String speedFlag = "";
    /**
     * Stays true until init reads the "nextLaunch" flag.
     */
    private static boolean sUseNextLaunch = true;

    static void setSpeedFlag(String speedFlag) {
        LauncherRuntime.speedFlag = speedFlag;
    }

    static String getSpeedFlag() {
        return speedFlag;
    }

    static void setOutline(int outline) {
        LauncherRuntime.outline = outline;
    }

    public static int getOutline() {
        return outline;
    }


    /**
     * init only ever sets outline to FREEZE_DEVICE or LOW_END_DEVICE; HIGH_END_DEVICE and
     * MEDIUM_DEVICE are never assigned here.
     */
    public static void init(Context context) {
        if (TBSpeed.isSpeedEdition(context, "launch")) {
            setOutline(FREEZE_DEVICE);
        } else {
            setOutline(LOW_END_DEVICE);
        }
        String speedDesc = TBSpeed.getSpeedDesc(context);
        setSpeedFlag(speedDesc);
        if (TBSpeed.isSpeedEdition(context, "nextLaunch")) {
            sUseNextLaunch = true;
        } else {
            sUseNextLaunch = false;
        }

        // These values are mirrored into LauncherParam so that code reading LauncherParam sees
        // what init decided.
        LauncherParam.sUseNextLaunch = sUseNextLaunch;
        LauncherParam.sSpeedDesc = speedDesc;
    }

    public static boolean useNextLaunch() {
        return sUseNextLaunch;
    }

    /**
     * 是否只要执行快速的任务
     */
    public static boolean isFastVersion() {
        return outline == FREEZE_DEVICE;
    }

    /**
     * 是否跳过子进程
     */
    public static boolean shouldSkipProcess(String process) {
        // Skips the two named processes, and only when the outline is FREEZE_DEVICE. The main and
        // channel processes are never skipped.
        return isFastVersion() && (PROCESS_DEX2OAT.equals(process) || PROCESS_DEXMERGE.equals(process));
    }

    /**
     * 是否执行launcher的任务
     */
    public static boolean shouldRunTask(Context context, LauncherConfig.LauncherItem launcherItem) {
        int outline = launcherItem.outline;
        if (outline != GENERAL_DEVICE) {
            if (LauncherRuntime.outline == FREEZE_DEVICE && Math.abs(LauncherRuntime.outline) == outline) {
                return shouldRunTaskForBiz(context, launcherItem.tag);
            } else if (LauncherRuntime.outline < outline || LauncherRuntime.outline != outline) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 旺信广播任务按bcwx开关二选一执行，其它任务不执行
     */
    private static boolean shouldRunTaskForBiz(Context context, String tag) {
        // Of the two tags, exactly one runs: with "bcwx" on, only "BoradcastWangXinSpeed" runs;
        // with it off, only "BoradcastWangXin". Any other tag returns false.
        if ("BoradcastWangXin".equals(tag) || "BoradcastWangXinSpeed".equals(tag)) {
            if (TBSpeed.isSpeedEdition(context, "bcwx")) {
                return !"BoradcastWangXin".equals(tag);
            } else {
                return !"BoradcastWangXinSpeed".equals(tag);
            }
        }
        return false;
    }

    /**
     * With source retention, these annotations have no members and are dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LauncherOutline {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LauncherProcess {
    }

    /**
     * 在OPPO且低于Android 6.0的设备上，通过hook的方式用代理包裹WorkManager的SystemAlarmScheduler。
     */
    static void hookSystemAlarmScheduler() {
        // Uppercasing makes the manufacturer match case-insensitive. The hook applies only below
        // API 23 (Android 6.0).
        if ("OPPO".equals(Build.MANUFACTURER.toUpperCase()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // This requires WorkManager.initialize to have run;
                // LauncherController.onAppCreated calls it just before this method.
                WorkManager workManager = WorkManager.getInstance();

                //准备下反射要使用的类对象
                Field mSchedulers = workManager.getClass().getDeclaredField("mSchedulers");
                Field mProcessor = workManager.getClass().getDeclaredField("mProcessor");
                // Processor keeps its own scheduler list. Both lists are replaced below so that
                // both see the same proxies.
                Field forProcessor = Processor.class.getDeclaredField("mSchedulers");

                mSchedulers.setAccessible(true);
                mProcessor.setAccessible(true);
                forProcessor.setAccessible(true);

                List<Scheduler> schedulers = (List<Scheduler>) mSchedulers.get(workManager);

                // A null or empty list leaves everything unchanged and logs nothing.
                if (schedulers != null && schedulers.size() > 0) {
                    // Keeps the original order, swapping only SystemAlarmScheduler entries in
                    // place.
                    List<Scheduler> newScheduleList = new ArrayList<>(schedulers.size());

                    for (int i = 0; i < schedulers.size(); i++) {
                        Scheduler scheduler = schedulers.get(i);
                        if (scheduler instanceof SystemAlarmScheduler) {
                            //用代理包裹SystemAlarmScheduler
                            SystemAlarmSchedulerDelegate sas = new SystemAlarmSchedulerDelegate(scheduler);

                            // The dynamic proxy implements only Scheduler and routes every call to
                            // the delegate's invoke.
                            Scheduler proxy = (Scheduler) Proxy.newProxyInstance(SystemAlarmScheduler.class.getClassLoader(),
                                    new Class[]{Scheduler.class}, sas);

                            newScheduleList.add(proxy);
                        } else {
                            newScheduleList.add(scheduler);
                        }
                    }

                    mSchedulers.set(workManager, newScheduleList);

                    Object processor = mProcessor.get(workManager);
                    // Sets the processor's field to the same list object that WorkManager now
                    // holds.
                    forProcessor.set(processor, newScheduleList);

                    Log.e("TWorkManager", "hook successfully");
                }
            } catch (Throwable e) {
                // Reflection or cast failures are logged and not rethrown, so startup continues.
                // Any field already replaced stays replaced.
                Log.e("TWorkManager", "hook failed", e);
            }
        }
    }
}
