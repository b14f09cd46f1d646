package com.taobao.taopai.business.util;

import java.util.Locale;

/** Stand-in for the video SDK's ConvertUtils: a time in milliseconds as "mm:ss". */
public class ConvertUtils {
    private ConvertUtils() {
    }

    public static String makeTimeString(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
