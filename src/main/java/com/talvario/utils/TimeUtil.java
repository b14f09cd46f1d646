/*
 * Static helpers that turn millisecond timestamps and second counts into calendar-day differences,
 * day boundaries and display strings, always through Calendar in the default time zone.
 * formatRelativeTime builds on daysBetween, twoDigits and weekdayChinese, and daysBetween in turn
 * uses daysInYear to count across years.
 */
package com.talvario.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TimeUtil {

    static {
        new HashMap<>();
    }

    /**
     * 获取两个 time 间的天数， 如果前面大于后面则相减为负数
     */
    public static int daysBetween(long v1, long v2) {
        try {
            int maxDays = 0;
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(new Date(v1));

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(new Date(v2));

            // 先判断是否同年
            int y1 = calendar1.get(Calendar.YEAR);
            int y2 = calendar2.get(Calendar.YEAR);

            int d1 = calendar1.get(Calendar.DAY_OF_YEAR);
            int d2 = calendar2.get(Calendar.DAY_OF_YEAR);
            // Across years, the whole years between are summed and the day-of-year difference is
            // added: v1 on 2023-12-31 (d1 365) and v2 on 2024-01-01 (d2 1) give 365 + (1 - 365) =
            // 1. When v1 is in the later year, the second loop subtracts instead, so the result is
            // negative.
            if (y1 != y2) {
                maxDays = 0;
                for (int i = y1; i < y2; i++) {
                    maxDays += daysInYear(i);
                }
                for (int i = y2; i < y1; i++) {
                    maxDays -= daysInYear(i);
                }
                return maxDays + (d2 - d1);
            } else { // 同年
                return (d2 - d1);
            }
        } catch (Exception ex) {
            // Any exception gives 0, the same answer as two times on the same day.
            return 0;
        }
    }

    private static int daysInYear(int y) {
        // Gregorian leap rule, so 2024 and 2000 give 366 while 1900 gives 365.
        return (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) ? 366 : 365; // 闰年 366
    }

    /**
     * Keeps the date of millis in the default time zone and moves to its last millisecond, the
     * counterpart of startOfDay.
     */
    public static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取 time 对应当前时区的 0 点 0 分0秒的时间。
     * 注：不同时区显示结果不同
     */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 时间格式化
     *
     * @param duration 总秒数
     */
    public static String formatDuration(int duration) {
        // Example: 3725 seconds gives 1 hour, 2 minutes, 5 seconds and "01:02:05"; 125 gives
        // "02:05"; 5 gives "00:05". Hours are not capped at 24.
        long hours = duration / (60 * 60);
        long minutes = (duration - hours * 60 * 60) / 60;
        long seconds = duration - hours * 60 * 60 - minutes * 60;

        String hoursString = (hours < 10 ? "0" : "") + hours,
                minutesString = (minutes < 10 ? "0" : "") + minutes,
                secondsString = (seconds < 10 ? "0" : "") + seconds;

        return hours > 0 ? hoursString + ":" + minutesString + ":" + secondsString
                : (minutes > 0 ? minutesString + ":" + secondsString : "00:" + secondsString);
    }

    /**
     * 关于时间的显示，是以五分钟为界限，五分钟内显示刚刚，五分钟后若还是今天则显示时间，
     * 如果在昨天之内则显示昨天，如果大于昨天并且在七天之内显示周几，大于七天则显示月日，
     * 不在今年则显示具体年月日
     *
     * @param time : 毫秒数
     */
    public static String formatRelativeTime(long time /* 毫秒 */) {
        long now = System.currentTimeMillis();
        long before = now - time;
        // Times less than five minutes old, and any time in the future (before is negative),
        // return this text first.
        if (before < 5 * 60 * 1000) {
            return "刚刚";
        }

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));

        int hour = c.get(Calendar.HOUR_OF_DAY), min = c.get(Calendar.MINUTE);

        String t = twoDigits(hour) + ":" + twoDigits(min);

        // Counts calendar days, not 24-hour spans, so 22:00 yesterday seen at 08:00 today gives 1.
        int days = daysBetween(time, now);
        if (days == 0) {
            return t;
        }

        if (days == 1) {
            return "昨天";
        }

        // Differences from 2 to 7 days show the weekday; exactly 7 days back shows the same
        // weekday as today.
        if (days <= 7) {
            // 周几
            return "星期" + weekdayChinese(c.get(Calendar.DAY_OF_WEEK));
        }

        // 规格 yyyy.MM.dd
        int year1 = Calendar.getInstance().get(Calendar.YEAR);
        int year2 = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        // year1 is the current year, so dates from this year drop the year part.
        if (year1 == year2) {
            return twoDigits(month) + "." + twoDigits(day);
        }

        return year2 + "." + twoDigits(month) + "." + twoDigits(day);

    }

    /**
     * 格式化时间
     *
     * @param endTime 毫秒
     */
    public static String formatCountdown(long endTime /*毫秒*/) {
        long currentTime = System.currentTimeMillis();
        // Whole seconds left, truncated; 90061 seconds gives 1 day, 1 hour, 1 minute and "1天1时1分".
        // Leftover seconds are not shown.
        long diff = (endTime - currentTime) / 1000;

        long day1 = diff / (24 * 60 * 60);
        long hour1 = (diff - day1 * 24 * 60 * 60) / 3600;
        long minute1 = (diff - day1 * 24 * 60 * 60 - hour1 * 60 * 60) / 60;

        String days = String.valueOf(day1);
        String hours = String.valueOf(hour1);
        String minutes = String.valueOf(minute1);

        return day1 > 0 ? days + "天" + hours + "时" + minutes + "分"
                : (hour1 > 0 ? hours + "时" + minutes + "分" : minutes + "分");
    }

    static String twoDigits(int num) {
        // Pads 0 to 9 with a leading zero for clock and date fields.
        return num < 10 ? ("0" + String.valueOf(num)) : String.valueOf(num) + "";
    }

    /**
     * Takes Calendar.DAY_OF_WEEK values, where 1 is Sunday, and returns the character that follows
     * "星期"; any value outside 1 to 7 gives an empty string.
     */
    public static String weekdayChinese(int weekday) {
        switch (weekday) {
            case 1: {
                return "天";
            }
            case 2: {
                return "一";
            }
            case 3: {
                return "二";
            }
            case 4: {
                return "三";
            }
            case 5: {
                return "四";
            }
            case 6: {
                return "五";
            }
            case 7: {
                return "六";
            }
            default: {
                return "";
            }
        }
    }
}
