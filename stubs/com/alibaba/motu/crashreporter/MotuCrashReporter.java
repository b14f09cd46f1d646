package com.alibaba.motu.crashreporter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreporter.ignores.UncaughtExceptionIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the crash reporter's MotuCrashReporter, with no upload: once enabled it catches an
 * uncaught crash, skips it where an ignore rule says so, else asks the crash listener for extra
 * data and writes the report (header info, user, extra data) to the Android log, then hands the
 * crash on to the handler that was there before.
 */
public class MotuCrashReporter {
    private static final String TAG = "MotuCrashReporter";
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();
    private final Map<String, String> headerInfo = new HashMap<>();
    private final List<UncaughtExceptionIgnore> ignores = new ArrayList<>();
    private volatile IUTCrashCaughtListener crashCaughtListener;
    private volatile String userNick;
    private volatile boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean enable(Context context, String appId, String appKey, String appVersion,
                                       String channel, String userNick, ReporterConfigure configure) {
        this.userNick = userNick;
        headerInfo.put("appId", String.valueOf(appId));
        headerInfo.put("appKey", String.valueOf(appKey));
        headerInfo.put("appVersion", String.valueOf(appVersion));
        headerInfo.put("channel", String.valueOf(channel));
        if (!enabled) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                report(thread, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
            enabled = true;
        }
        return true;
    }

    private void report(Thread thread, Throwable throwable) {
        List<UncaughtExceptionIgnore> rules;
        synchronized (this) {
            rules = new ArrayList<>(ignores);
        }
        for (UncaughtExceptionIgnore rule : rules) {
            try {
                if (rule.uncaughtExceptionIgnore(thread, throwable)) {
                    return;
                }
            } catch (Throwable ignored) {
                // a faulty rule does not stop the report
            }
        }
        Map<String, Object> extra = null;
        IUTCrashCaughtListener listener = crashCaughtListener;
        if (listener != null) {
            try {
                extra = listener.onCrashCaught(thread, throwable);
            } catch (Throwable ignored) {
                // the report goes on without extra data
            }
        }
        synchronized (this) {
            Log.e(TAG, "crash in " + thread.getName() + " user=" + userNick + " header=" + headerInfo
                    + " extra=" + extra, throwable);
        }
    }

    public void setUserNick(String nick) {
        this.userNick = nick;
    }

    public synchronized void addNativeHeaderInfo(String key, String value) {
        if (key != null) {
            headerInfo.put(key, value);
        }
    }

    public synchronized String getNativeHeaderInfo(String key) {
        return headerInfo.get(key);
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) {
        this.crashCaughtListener = listener;
    }

    public synchronized void addIgnore(UncaughtExceptionIgnore ignore) {
        if (ignore != null) {
            ignores.add(ignore);
        }
    }

    /** Page tracking for crash reports; pages are not part of this log-only report. */
    public void registerLifeCallbacks(Application application) {
    }
}
