package com.taobao.taopai.business.share.imgpicker.utils;

import java.util.Locale;

/** Stand-in for the image picker's time helper: a length in seconds as minutes and seconds, e.g. 75 as "01:15". */
public class TimeUtils {
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
