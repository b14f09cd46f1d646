/*
 * Samples the app's resource use once per request. recordPerformanceInfo waits 150 ms on the
 * constructing thread's Handler, then an AsyncTask reads total PSS memory, remaining battery
 * percentage and CPU share, and hands them to the listener on that background thread. CPU share
 * comes from two reads each of /proc/stat and /proc/<pid>/stat taken 200 ms apart. Those reads go
 * through the reflected Process.readProcFile, using the format arrays at the bottom of the class.
 * A read that fails falls back to zero rather than throwing.
 */
package com.taobao.taopai.tracking;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Process;

import com.taobao.taopai.business.session.SessionClient;

import java.lang.reflect.Method;

public class PerformanceCapturer
{
    /**
     * Flag bits OR-ed together into the format arrays below, one entry per field, telling
     * readProcFile how to parse each field and which fields to output as longs.
     */
    public static final int PROC_SPACE_TERM = (int) 0x00000020;
    public static final int PROC_COMBINE = (int) 0x00000100;
    public static final int PROC_PARENS = (int) 0x00000200;
    public static final int PROC_OUT_LONG = (int) 0x00002000;

    private Context mContext;
    private BatteryManager mBatteryManager;

    /**
     * Built with the no-argument constructor, so it binds to the constructing thread's Looper;
     * constructing on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();

    public PerformanceCapturer(SessionClient sessionClient)
    {
        // The application context is kept for the PSS query, which later runs on a background
        // thread.
        mContext = sessionClient.getContext().getApplicationContext();
        mBatteryManager = (BatteryManager) sessionClient.getContext().getSystemService(Context.BATTERY_SERVICE);
    }

    public void recordPerformanceInfo(OnPerformanceListener listener)
    {
        // 启动150ms后收集数据
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // The AsyncTask moves the blocking work, including the 200 ms sleep, off the
                // Handler's thread, so the listener is invoked on that background thread.
                new AsyncTask() {
                    @Override protected Object doInBackground(Object[] params) {
                        collectPerformance(listener);
                        return null;
                    }
                }.execute();
            }
        }, 150);
    }

    private void collectPerformance(OnPerformanceListener listener) {
        // getPSS returns dalvik, native and total PSS in kB; only the total is used here.
        long[] memory = getPSS(mContext, Process.myPid());
        // Remaining charge as a percentage of full.
        int battery = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        PerformanceInfo mCurrent = new PerformanceInfo();
        // Converts kB to MB, e.g. 204800 kB gives 200.0.
        mCurrent.memory = memory[2] * 1.0f / 1024.0f;
        mCurrent.batteryRemain = battery;
        mCurrent.cpuUsage = getProcessCpuUsage();

        if (listener != null) {
            listener.onComplete(mCurrent);
        }
    }

    /**
     * Blocks for about 200 ms. Integer division truncates to a whole percent before the float
     * conversion: 7 process ticks out of 90 total gives 700 / 90 = 7. An interrupted sleep or any
     * other exception yields 0.
     */
    private float getProcessCpuUsage() {

        try {
            long cpuTime_1 = getTotalCpuTime();
            long appTime_1 = getProcessCpuTime();
            Thread.sleep(200);
            long cpuTime_2 = getTotalCpuTime();
            long appTime_2 = getProcessCpuTime();

            // 200ms内系统总的CPU时间片
            long cpuTime = cpuTime_2 - cpuTime_1;
            // A zero delta would divide by zero, so 0 is returned instead; this happens when both
            // reads failed or no ticks were counted.
            if (cpuTime != 0) {
                return 100 * (appTime_2 - appTime_1) / cpuTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /*
    * 系统总的cpu耗时
    */
    private long getTotalCpuTime() {
        try {
            String[] cpuInfos = null;
            long[] cpuInfoLongs = new long[7];
            //从系统文件stat中获取信息
            Method readProcFile = Process.class.getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            readProcFile.setAccessible(true);

            // Invoked statically with a null receiver. cpuInfos is null, so no string fields are
            // captured, and the seven long fields land in cpuInfoLongs in order.
            boolean ret = (Boolean) readProcFile.invoke(null, "/proc/stat", SYSTEM_CPU_FORMAT, cpuInfos, cpuInfoLongs, null);

            if (ret) {
                // Sums user, nice, system, idle, iowait, irq and softirq ticks, so idle time is
                // included in the total.
                return cpuInfoLongs[0] + cpuInfoLongs[1] + cpuInfoLongs[2] + cpuInfoLongs[3] + cpuInfoLongs[4] + cpuInfoLongs[5] + cpuInfoLongs[6];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A false result from readProcFile or any reflection failure reports 0.
        return 0;
    }

    /*
    * 当前应用的cpu耗时
    */
    public long getProcessCpuTime() {
        try {

            String[] cpuInfos = null;
            long[] cpuInfoLongs = new long[4];
            //从系统文件stat中获取信息
            String file = "/proc/" + Process.myPid() + "/stat";
            Method readProcFile = Process.class.getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            readProcFile.setAccessible(true);
            boolean ret = (Boolean)readProcFile.invoke(null, file, PROCESS_STATS_FORMAT, cpuInfos, cpuInfoLongs, null);

            if (ret) {
                // The format outputs fields 9, 11, 13 and 14 as longs into indices 0 to 3. That
                // puts the user and system times marked in PROCESS_STATS_FORMAT at indices 2 and
                // 3.
                long procTime = cpuInfoLongs[2] + cpuInfoLongs[3];
                return procTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns dalvikPss, nativePss and totalPss for pid, in that order. A negative pid leaves all
     * zeros; after any Throwable the array keeps zeros or whatever was set before the failure.
     */
    public long[] getPSS(Context context, int pid)
    {
        long[] value = new long[3];
        try
        {

            if (pid >= 0)
            {

                int[] mPid = new int[1];
                mPid[0] = pid;

                ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Queried with a single pid, so the loop sees at most one entry; if there were
                // more, the last one would win.
                android.os.Debug.MemoryInfo[] memInfo = mAm.getProcessMemoryInfo(mPid);
                int memSize = memInfo.length;
                for (int i = 0; i < memSize; i++)
                {
                    android.os.Debug.MemoryInfo mi = memInfo[i];
                    value[0] = mi.dalvikPss;
                    value[1] = mi.nativePss;
                    value[2] = mi.getTotalPss();
                }
            }
            else
            {
                value[0] = 0;
                value[1] = 0;
                value[2] = 0;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Covers fields 0 to 14 of /proc/<pid>/stat. Only the four fields flagged with PROC_OUT_LONG
     * are stored, in order, so the long array in getProcessCpuTime must hold at least 4.
     */
    private static final int[] PROCESS_STATS_FORMAT = new int[]{
            /* 0 */PROC_SPACE_TERM,
            /* 1 */PROC_SPACE_TERM | PROC_PARENS,
            /* 2 */PROC_SPACE_TERM,
            /* 3 */PROC_SPACE_TERM,
            /* 4 */PROC_SPACE_TERM,
            /* 5 */PROC_SPACE_TERM,
            /* 6 */PROC_SPACE_TERM,
            /* 7 */PROC_SPACE_TERM,
            /* 8 */PROC_SPACE_TERM,
            /* 9 */PROC_SPACE_TERM | PROC_OUT_LONG,
            /* 10 */PROC_SPACE_TERM,
            /* 11 */PROC_SPACE_TERM | PROC_OUT_LONG,
            /* 12 */PROC_SPACE_TERM,
            /* 13 */PROC_SPACE_TERM | PROC_OUT_LONG,       // user time
            /* 14 */PROC_SPACE_TERM | PROC_OUT_LONG,       // system time
    };

    /**
     * The first entry has no output flag, so the leading token of /proc/stat is skipped. The seven
     * entries after it are stored as longs, matching the 7-slot array in getTotalCpuTime.
     */
    private static final int[] SYSTEM_CPU_FORMAT = new int[]{
            PROC_SPACE_TERM | PROC_COMBINE,
            PROC_SPACE_TERM | PROC_OUT_LONG, // 1: user time
            PROC_SPACE_TERM | PROC_OUT_LONG, // 2: nice time
            PROC_SPACE_TERM | PROC_OUT_LONG, // 3: sys time
            PROC_SPACE_TERM | PROC_OUT_LONG, // 4: idle time
            PROC_SPACE_TERM | PROC_OUT_LONG, // 5: iowait time
            PROC_SPACE_TERM | PROC_OUT_LONG, // 6: irq time
            PROC_SPACE_TERM | PROC_OUT_LONG,    // 7: softirq time
    };

    /**
     * Called once per recordPerformanceInfo call, from the AsyncTask's background thread.
     */
    public interface OnPerformanceListener
    {
        void onComplete(PerformanceInfo pi);
    }

    /**
     * memory is in MB; batteryRemain and cpuUsage are percentages.
     */
    public static class PerformanceInfo
    {
        public float memory;
        public float memoryIncrement;
        public int batteryRemain;
        public double batteryCapacity;
        public float cpuUsage;

        @Override
        public String toString() {
            return "PerformanceInfo{" +
                    "memory=" + memory +
                    ", memoryIncrement=" + memoryIncrement +
                    ", batteryRemain=" + batteryRemain +
                    ", batteryCapacity=" + batteryCapacity +
                    ", cpuUsage=" + cpuUsage +
                    '}';
        }
    }
}
