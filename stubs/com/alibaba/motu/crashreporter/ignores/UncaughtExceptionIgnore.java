package com.alibaba.motu.crashreporter.ignores;

/** Stand-in for the crash reporter's UncaughtExceptionIgnore: a rule that lets the reporter skip a crash. */
public interface UncaughtExceptionIgnore {
    String getName();

    boolean uncaughtExceptionIgnore(Thread thread, Throwable throwable);
}
