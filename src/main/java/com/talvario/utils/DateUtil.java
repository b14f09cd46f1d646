package com.talvario.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * @param format 表示日期格式 如yyyy-MM-dd
     * @param time   时间戳
     */
    public static String formatDate(String format, long time) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone, and time is in epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }
}
