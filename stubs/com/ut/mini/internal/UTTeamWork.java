package com.ut.mini.internal;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the usage-tracking SDK's UTTeamWork: keeps the real-time debug switch and its parameters; exposure tracking is not done. */
public class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();
    private Map<String, String> realTimeDebug;

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public synchronized void turnOnRealTimeDebug(Map<String, String> params) {
        realTimeDebug = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public synchronized void turnOffRealTimeDebug() {
        realTimeDebug = null;
    }

    public synchronized Map<String, String> getRealTimeDebug() {
        return realTimeDebug == null ? null : new HashMap<>(realTimeDebug);
    }

    public void startExpoTrack(Activity activity) {
    }
}
