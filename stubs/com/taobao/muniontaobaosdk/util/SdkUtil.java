/**
 * Stand-in for the ad (munion) SDK's SdkUtil: small helpers (a map as "k=v,k=v", part of a stack
 * trace as text, a hash of a string).
 */
package com.taobao.muniontaobaosdk.util;

import java.util.Map;

public class SdkUtil {

    public static String mapToString(Map<String, ?> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** The frames from..to-1 of the throwable's stack, one per line. */
    public static String getStackTrace(Throwable t, int from, int to) {
        if (t == null) {
            return "";
        }
        StackTraceElement[] frames = t.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, from); i < Math.min(to, frames.length); i++) {
            sb.append(frames[i]).append('\n');
        }
        return sb.toString();
    }

    /** A stable file-name-safe hash of the string; "" for null. */
    public static String hash(String s) {
        if (s == null) {
            return "";
        }
        return Integer.toHexString(s.hashCode());
    }
}
