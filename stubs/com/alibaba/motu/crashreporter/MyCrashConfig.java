package com.alibaba.motu.crashreporter;

/** Stand-in for the crash reporter's packaged ignore setup: it brings no ignore rules of its own (rules are added with MotuCrashReporter.addIgnore). */
public class MyCrashConfig {
    public static void configIgnore() {
    }
}
