/*
 * Takes snapshots of this process's memory use from ActivityManager and stores them for four
 * lifecycle points: creation, after init, before destroy and after destroy. Each record method
 * overwrites its field with a fresh snapshot from getCurrentMemoryInfo(), and toString() prints
 * all four as JSON text.
 */
package com.alibaba.mobile.canvas.data;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class CanvasMemoryInfo {

    public ActivityManager activityManager;

    public MemoryRecord createMemoryInfo;
    public MemoryRecord afterInitMemoryInfo;
    public MemoryRecord beforeDestroyMemoryInfo;
    public MemoryRecord afterDestroyMemoryInfo;

    /**
     * A null context leaves activityManager null, so every later snapshot is null and the record
     * methods replace these empty placeholder records with null.
     */
    public CanvasMemoryInfo(Context context) {
        if (context != null) {
            activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        }

        createMemoryInfo = new MemoryRecord();
        afterInitMemoryInfo = new MemoryRecord();
        beforeDestroyMemoryInfo = new MemoryRecord();
        afterDestroyMemoryInfo = new MemoryRecord();
    }

    /**
     * Queries memory info for the current process id only and copies the first returned entry;
     * returns null when there is no ActivityManager or no usable entry.
     */
    public MemoryRecord getCurrentMemoryInfo() {
        if (activityManager == null) {
            return null;
        }
        int[] pid = new int[]{android.os.Process.myPid()};
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pid);
        MemoryRecord memoryRecord = null;
        if (memoryInfos != null && memoryInfos.length >= 1 && memoryInfos[0] != null) {
            memoryRecord = new MemoryRecord();
            // Debug.MemoryInfo reports these sizes in kilobytes.
            memoryRecord.totalPss = memoryInfos[0].getTotalPss();
            memoryRecord.dalvikPss = memoryInfos[0].dalvikPss;
            memoryRecord.nativePss = memoryInfos[0].nativePss;
            memoryRecord.otherPss = memoryInfos[0].otherPss;
            // whatever part of the total PSS is not dalvik, native or other
            memoryRecord.swappedPss = memoryRecord.totalPss - memoryRecord.dalvikPss
                - memoryRecord.nativePss
                - memoryRecord.otherPss;
            memoryRecord.totalPrivateDirty = memoryInfos[0].getTotalPrivateDirty();
            memoryRecord.totalSharedDirty = memoryInfos[0].getTotalSharedDirty();
            memoryRecord.swappablePss = memoryInfos[0].getTotalSwappablePss();
            memoryRecord.totalPrivateClean = memoryInfos[0].getTotalPrivateClean();
            memoryRecord.totalSharedClean = memoryInfos[0].getTotalSharedClean();
            // getMemoryStats gives a map of statistic names to values alongside the individual
            // totals.
            memoryRecord.summaryMem = memoryInfos[0].getMemoryStats();
        }
        return memoryRecord;
    }

    /**
     * Each record call replaces the previous snapshot, so calling it twice keeps only the later
     * one, possibly null.
     */
    public void recordCreate() {
        createMemoryInfo = getCurrentMemoryInfo();
    }

    public void recordInit() {
        afterInitMemoryInfo = getCurrentMemoryInfo();
    }

    public void recordBeforeDestroy() {
        beforeDestroyMemoryInfo = getCurrentMemoryInfo();
    }

    public void recordAfterDestroy() {
        afterDestroyMemoryInfo = getCurrentMemoryInfo();
    }

    @Override
    public String toString() {
        return String.format("MemoryRecord(#%s){create=%s,afterInit=%s,beforeDestroy=%s,afterDestroy=%s}",
            String.valueOf(hashCode()),
            createMemoryInfo == null ? "null" : createMemoryInfo.toJSONString(),
            afterInitMemoryInfo == null ? "null" : afterInitMemoryInfo.toJSONString(),
            beforeDestroyMemoryInfo == null ? "null" : beforeDestroyMemoryInfo.toJSONString(),
            afterDestroyMemoryInfo == null ? "null" : afterDestroyMemoryInfo.toJSONString());
    }

}
