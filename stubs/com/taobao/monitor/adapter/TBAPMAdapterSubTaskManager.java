package com.taobao.monitor.adapter;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the page-load monitor's sub-task timer: keeps each start-up task's start and end times (read back with getDuration). */
public class TBAPMAdapterSubTaskManager {
    private static final Map<String, long[]> tasks = new HashMap<>();

    public static synchronized void onStartTask(String name) {
        if (name != null) {
            tasks.put(name, new long[]{System.currentTimeMillis(), -1});
        }
    }

    public static synchronized void onEndTask(String name) {
        long[] t = name == null ? null : tasks.get(name);
        if (t != null) {
            t[1] = System.currentTimeMillis();
        }
    }

    /** Milliseconds the task took, or -1 while it runs or if it never started. */
    public static synchronized long getDuration(String name) {
        long[] t = name == null ? null : tasks.get(name);
        return t == null || t[1] < 0 ? -1 : t[1] - t[0];
    }
}
