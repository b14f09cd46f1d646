/*
 * Gives a wall-clock time that advances with device uptime, unaffected by later system clock
 * changes.
 */
package com.taobao.android.detail.sdk.utils;

import android.os.SystemClock;

public class TimeUtils {
    static long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    //以类加载时记录的时钟偏移加上开机时长计算当前时间
    public static long getCurrentTime() {
        return SystemClock.elapsedRealtime() + offset;
    }

}
