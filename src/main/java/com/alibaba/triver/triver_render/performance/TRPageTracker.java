/*
 * Provides the WindVane performance interface and a static helper that moves timestamps between
 * the device's elapsed-realtime clock and wall-clock time.
 */
package com.alibaba.triver.triver_render.performance;

import android.os.SystemClock;
import android.taobao.windvane.extra.performance2.WVPerformance;

import com.alibaba.ariver.app.api.App;

import java.util.HashMap;

public class TRPageTracker implements WVPerformance {
    public TRPageTracker(App app) {
        new HashMap<>();
    }

    // flag true converts an elapsed-realtime timestamp to wall-clock time, false converts back
    public static long convertTimestamp(long elapsedRealtimeTimestamp, boolean flag) {
        // The offset is sampled at call time: a wall clock of 1,000,000 ms and an elapsed clock of
        // 400 ms give 999,600, so 500 converts to 1,000,100 with flag true.
        long difference = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return flag ? (elapsedRealtimeTimestamp + difference) : (elapsedRealtimeTimestamp - difference);
    }
}
