package com.alibaba.ariver.tools;

/**
 * Stand-in for the mini-app debugging tools' entry: whether the tools have finished starting in
 * this process (set by whoever starts them).
 */
public class RVTools {

    private static volatile boolean sHasRun;

    public static boolean hasRun() {
        return sHasRun;
    }

    public static void setHasRun(boolean hasRun) {
        sHasRun = hasRun;
    }
}
