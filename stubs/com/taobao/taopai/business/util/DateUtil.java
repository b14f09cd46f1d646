package com.taobao.taopai.business.util;

import java.util.Locale;

/** Stand-in for the video SDK's DateUtil: a length in milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
public class DateUtil {
    private DateUtil() {
    }

    public static String ms2HMS(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
