/*
 * Produces the date string sent with ranking requests: the current time minus one day, formatted
 * as yyyyMMdd in the default locale and time zone, with one SimpleDateFormat per thread.
 */
package com.talvario.designermywork.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RequestParamUtils {
    private static final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    };

    public static String getYesterdayDate() {
        DateFormat dateFormat = dateFormatHolder.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }

        Date date = new Date();
        // Subtracts 86,400,000 ms, so a call shortly after local midnight yields the previous
        // calendar day.
        date.setTime(date.getTime() - 24 * 60 * 60 * 1000);

        return dateFormat.format(date);
    }
}
