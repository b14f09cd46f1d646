package com.taobao.taopai.utils;

/** Stand-in for the video editor's null-safe string comparison. */
public final class NormalUtil {
    private NormalUtil() {
    }

    public static boolean safeEqualsTo(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
