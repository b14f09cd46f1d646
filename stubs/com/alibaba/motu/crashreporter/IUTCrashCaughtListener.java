package com.alibaba.motu.crashreporter;

import java.util.Map;

/** Stand-in for the crash reporter's IUTCrashCaughtListener: asked for extra data when a crash is caught. */
public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread thread, Throwable throwable);
}
