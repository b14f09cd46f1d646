/*
 * Parses date strings in a few fixed layouts into Date values. parseDate first tries an all-digit
 * layout and a dash-and-colon layout in the default time zone. Next it normalizes a trailing hour
 * offset, then falls back to three shared UTC formatters built once in the static block. Those
 * formatters are not thread-safe, so the fallback loop holds the class lock.
 */
package com.alibaba.triver.basic.calendar;

import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DateUtils
 *
 */

public class DateUtils {
    /**
     * TimeZone
     */
    private final static TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

    /**
     * The fallback loop tries these in this order; the first one that parses wins.
     */
    private static final String[] DATE_PATTERNS = new String[] {
            "yyyy-MM-dd HH:mm:ss",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "yyyyMMddHHmmss" };

    private static final DateFormat DATE_FORMATS[] = new SimpleDateFormat[DATE_PATTERNS.length];
    /**
     * Milliseconds in one day and in one week.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;
    public static final long WEEK = 7 * DAY;

    static {
        for (int i = 0; i < DATE_PATTERNS.length; i++) {
            DATE_FORMATS[i] = new SimpleDateFormat(DATE_PATTERNS[i], Locale.ENGLISH);
            DATE_FORMATS[i].setTimeZone(UTC_ZONE);
        }
    }

    /**
     * isDigits
     *
     * @param input
     * @return isDigits
     */
    public static boolean isDigits(String input) {
        // Also matches the empty string, since * allows zero digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }

    public static Date parseDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        date = date.trim();
        // formart1:yyyyMMddHHmmss
        if (date.length() == 14 && isDigits(date)) {
            try {
                // Built on each call with the default locale and time zone, unlike the shared UTC
                // formatters.
                return new SimpleDateFormat("yyyyMMddHHmmss").parse(date);
            } catch (ParseException e) {
                RVLogger.w("Bridge", Log.getStackTraceString(e));
            }
        }
        // formart2:yyyy-MM-dd HH:mm:ss
        if (date.length() == 19 && date.indexOf(" ") ==10) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            } catch (ParseException e) {
                RVLogger.w("Bridge", Log.getStackTraceString(e));
            }
        }
        // Shorter strings skip the offset rewriting, which also keeps the substring calls below
        // within range.
        if (date.length() > 10) {
            // pad a single-digit hour offset such as +8:00 to +08:00
            if (date.substring(date.length() - 5).indexOf("+") == 0 || date.substring(date.length() - 5).indexOf("-") == 0) {
                if (date.substring(date.length() - 5).indexOf(":") == 2) {
                    // For example, with a string ending in +8:00, sub is the sign + and the result
                    // ends in +08:00.
                    String sub = date.substring(date.length() - 5, date.length() - 4);
                    date = date.substring(0, date.length() - 5) + sub + "0" + date.substring(date.length() - 4);
                }
            }

            // turn a +HH:MM offset not preceded by GMT into +HHMM
            String last6Char = date.substring(date.length() - 6);
            // For example, an ending of +08:00 not after GMT becomes +0800; a GMT+08:00 ending is
            // left for the zzz pattern.
            if ((last6Char.indexOf("-") == 0 || last6Char.indexOf("+") == 0) && last6Char.indexOf(":") == 3
                    && !"GMT".equals(date.substring(date.length() - 9, date.length() - 6))) {
                last6Char = last6Char.substring(0, 3) + last6Char.substring(4);
                date = date.substring(0, date.length() - 6) + last6Char;
            }

        }
        synchronized (DateUtils.class) {
            for (int i = 0; i < DATE_FORMATS.length; i++) {
                try {
                    return DATE_FORMATS[i].parse(date);
                } catch (ParseException | NumberFormatException pe) {
                    continue;
                }
            }
        }
        return null;
    }

}
