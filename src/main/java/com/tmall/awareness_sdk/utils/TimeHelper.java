/*
 * Returns the wall-clock time in milliseconds since the Unix epoch.
 */
package com.tmall.awareness_sdk.utils;

public class TimeHelper {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
