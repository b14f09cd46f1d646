/*
 * Small date helpers: a whole-day count between two epoch-millisecond instants using Joda-Time, an
 * HH:mm clock time derived from the default zone's UTC offset, and today's date as yyyyMMdd.
 */
package com.allemex.businessimpl.common.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class JodaTimeUtils {

    /**
     * 处理两个天数相同, 时分秒不同问题。
     */
    public static int getIntervalDays(long startDate, long endDate) {
        // Equal or reversed instants return -1 instead of a day count.
        if (startDate >= endDate) {
            return -1;
        }
        Interval interval = new Interval(startDate, endDate);
        // A days-only period drops partial days, so a start at 10:00 and an end at 09:00 two days
        // later give 47 hours and 1 day.
        Period period = interval.toPeriod(PeriodType.days());
        return period.getDays();
    }

    public static String getRefreshTime() {
        // Pattern Z formats the default zone's current offset as a sign and four digits; the GMT
        // calendar only supplies the current instant.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z", Locale.getDefault());
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"),  Locale.getDefault());
        String time = simpleDateFormat.format(mCalendar.getTime());
        int hour;
        // A default zone of +0800 gives 0 minutes and "00:00"; -0500 gives 780 minutes and "13:00".
        int offset = Integer.parseInt(time.substring(1,3)) * 60 + Integer.parseInt(time.substring(3,5));
        if (time.charAt(0) == '+') {
            hour = 480 - offset;
        } else {
            hour = 480 + offset;
        }
        // +1000 gives -120 minutes, which wraps to 1320 and "22:00".
        if (hour < 0) {
            hour = 1440 + hour;
        }
        // Turns minutes into an HHMM number: 1320 gives 22 * 100 + 0 = 2200, which the 0000
        // pattern pads before it is split into hours and minutes.
        hour = hour / 60 * 100 + hour % 60;
        DecimalFormat df = new DecimalFormat("0000");
        String refreshtime = df.format(hour);
        int h = Integer.parseInt(refreshtime.substring(0,2));
        int m = Integer.parseInt(refreshtime.substring(2,4));
        DecimalFormat df2 = new DecimalFormat("00");
        return df2.format(h) + ":" + df2.format(m);
    }

    public static String getToday() {
        // Uses the default time zone and locale, so the result is the device's local calendar
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }
}
