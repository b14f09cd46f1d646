package com.taobao.windvane.extra.ut;

/**
 * Stand-in for WindVane's crash-report listener: keeps the browser state ("1" closed, "2" in the
 * background) that a crash report would carry.
 */
public class UTCrashCaughtListner {
    public static volatile String wv_currentStatus = "";
}
