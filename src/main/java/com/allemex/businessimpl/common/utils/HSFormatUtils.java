/*
 * Formats numbers and times into short display strings: byte sizes, relative "time ago" labels,
 * localized dates, abbreviated counts, a title with a resized count suffix, countdowns and a
 * follower/asset summary. formatDisplayTime measures against now and against today's local
 * midnight from getTodayStartTimeMillis. For older times it falls through to formatTime, which
 * picks a numeric or month-name date by the UI language. Text comes from the application's
 * resources through AppGlobals, so the application must be available when these are called.
 */
package com.allemex.businessimpl.common.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.talvario.appinfo.AppGlobals;
import com.taobao.hsresource.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class HSFormatUtils {

    public static final long MILLISECONDS_MINUTE = TimeUnit.MINUTES.toMillis(1);
    public static final long MILLISECONDS_HOUR = TimeUnit.HOURS.toMillis(1);
    public static final long MILLISECONDS_DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Uses 1024-based units with two decimals in the English locale, e.g. 1536 gives "1.50KB" and
     * 500 gives "500.00B"; negative lengths give "0B".
     */
    public static String formatFileSize(long length) {
        if (length < 0) {
            return "0B";
        } else if (length < 1024) {
            return String.format(Locale.ENGLISH, "%.2fB", (double) length);
        } else if (length < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2fKB", length / 1024d);
        } else if (length < 1024 * 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2fMB", length / (1024d * 1024d));
        } else {
            return String.format(Locale.ENGLISH, "%.2fGB", length / (1024d * 1024d * 1024d));
        }
    }

    /***************将时间转换为简洁形式1*********************/
    public static String formatDisplayTime(long time) {
        long now = System.currentTimeMillis();
        long deltTimestamp = now - time;
        String strFormat = "";
        try {
            long todayStartMillis = getTodayStartTimeMillis();

            // Branches are checked in order: under a minute (including future times, whose delta
            // is negative) is "just now", and under an hour gives whole minutes. Hours are used
            // only if the time is also today.
            if (deltTimestamp < MILLISECONDS_MINUTE) {
                strFormat = AppGlobals.getApplication()
                        .getString(com.allemex.businessimpl.R.string.common_global_just_now);
            } else if (deltTimestamp < MILLISECONDS_HOUR) {
                strFormat = AppGlobals.getApplication().getString(
                        com.allemex.businessimpl.R.string.common_global_minutes_ago,
                        deltTimestamp / MILLISECONDS_MINUTE);
            } else if (deltTimestamp < MILLISECONDS_DAY && time >= todayStartMillis) {
                int hour = (int) (deltTimestamp / MILLISECONDS_HOUR);
                strFormat = AppGlobals.getApplication().getResources()
                        .getQuantityString(R.plurals.common_global_hours_ago,
                                hour, hour);
            } else if (time < todayStartMillis && time > todayStartMillis - MILLISECONDS_DAY) {
                strFormat = AppGlobals.getApplication().getString(R.string.common_global_yesterday);
            } else if (time < todayStartMillis - MILLISECONDS_DAY) {
                strFormat = formatTime(time);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return strFormat;
    }

    /**
     * 将时间转为简洁形式2
     */
    public static String formatTime(long timestampMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMs);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based (January is 0), which preciseDateString and monthString rely
        // on.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (isZhOrJaLan()) {
            return preciseDateString(year, month, day);
        } else {
            return semanticDateString(year, month, day);
        }
    }

    public static boolean isZhOrJaLan() {
        String language = AppGlobals.getApplication().getResources().getConfiguration().locale.getLanguage();
        return language.contains("zh") || language.contains("ja");
    }

    public static String preciseDateString(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == year) {
            // Month is shifted back to 1-based for display, e.g. March 5 gives "3-5" in the
            // current year, with the year prepended otherwise.
            return String.format("%s-%s", month + 1, day);
        }
        return String.format("%s-%s-%s", year, month + 1, day);
    }

    public static String semanticDateString(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == year) {
            // Day comes first, then the localized month name, with the year appended only for
            // other years.
            return String.format("%s %s", day, monthString(month));
        }
        return String.format("%s %s %s", day, monthString(month), year);
    }

    public static String monthString(int month) {
        switch (month) {
            case 0:
                return AppGlobals.getApplication().getString(R.string.common_global_january);
            case 1:
                return AppGlobals.getApplication().getString(R.string.common_global_february);
            case 2:
                return AppGlobals.getApplication().getString(R.string.common_global_march);
            case 3:
                return AppGlobals.getApplication().getString(R.string.common_global_april);
            case 4:
                return AppGlobals.getApplication().getString(R.string.common_global_may);
            case 5:
                return AppGlobals.getApplication().getString(R.string.common_global_june);
            case 6:
                return AppGlobals.getApplication().getString(R.string.common_global_july);
            case 7:
                return AppGlobals.getApplication().getString(R.string.common_global_august);
            case 8:
                return AppGlobals.getApplication().getString(R.string.common_global_september);
            case 9:
                return AppGlobals.getApplication().getString(R.string.common_global_october);
            case 10:
                return AppGlobals.getApplication().getString(R.string.common_global_november);
            case 11:
                return AppGlobals.getApplication().getString(R.string.common_global_december);
            // Months outside 0 to 11 yield an empty string.
            default:
                return "";
        }
    }

    /**
     * Midnight at the start of today in the device's default time zone.
     */
    public static long getTodayStartTimeMillis() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    public static String formatAmount(int amount) {
        return formatAmount((long) amount);
    }

    public static String formatAmount(long amount) {
        // Values under 10,000 are returned as plain digits; larger ones are scaled down by 1,000
        // per step in float.
        if (amount < 1e4){
            return String.valueOf(amount);
        }

        Locale defaultLocale = Locale.getDefault();
        float value = amount * 1e-3f;
        if (amount < 1e5) {
            // 10,000 to 99,999 keeps one decimal, e.g. 12,345 gives "12.3k"; 100,000 to 999,999
            // rounds to whole thousands, e.g. 123,456 gives "123k". The decimal separator follows
            // the default locale.
            return String.format(defaultLocale, "%.1f%s", value, "k");
        } else if (amount < 1e6) {
            return String.format(defaultLocale, "%.0f%s", value, "k");
        }

        value = value * 1e-3f;
        if (amount < 1e9) {
            // Millions are rounded to whole numbers, e.g. 45,600,000 gives "46m".
            return String.format(defaultLocale, "%.0f%s", value, "m");
        }

        value = value * 1e-3f;
        if (amount < 1e10) {
            return String.format(defaultLocale, "%.0f%s", value, "b");
        }

        // 10 billion and above keeps the billions count with a trailing plus, e.g. 25,000,000,000
        // gives "25b+".
        return String.format(defaultLocale, "%.0f%s+", value, "b");
    }

    /**
     * title + ( + count + )，计数部分使用 14dp 字号
     */
    public static CharSequence formatTitleCountSuffix(String title, int count) {
        return formatTitleCountSuffix(title, count, 14);
    }

    /**
     * title + ( + count + )，计数部分使用 size 指定的字号(dp)
     */
    public static CharSequence formatTitleCountSuffix(String title, int count, int size) {
        // A zero or negative count returns the title unchanged, with no suffix.
        if (count <= 0) {
            return title;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(title);
        // The span's true flag makes size a dp value, applied only to the "(count)" part, e.g.
        // "Inbox" and 3 give "Inbox(3)" with "(3)" resized.
        ssb.append("(" + count + ")", new AbsoluteSizeSpan(size, true), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static CharSequence formatInterval(long startTimeMillis, long endTimeMillis) {
        // An empty or reversed range shows all zeros.
        if (startTimeMillis >= endTimeMillis) {
            return "00 : 00 : 00";
        }

        Interval interval = new Interval(startTimeMillis, endTimeMillis);
        // dayTime splits the span into days, hours, minutes and seconds with no months or years;
        // any whole day shows the days-left string instead of a clock.
        Period period = interval.toPeriod(PeriodType.dayTime());
        if (period.getDays() > 0) {
            return AppGlobals.getApplication().getString(R.string.common_global_left_days, period.getDays());
        }

        String src = "%02d : %02d : %02d";
        // Under a day it shows zero-padded hours, minutes and seconds, e.g. 3,725,000 ms gives "01
        // : 02 : 05".
        return String.format(Locale.ENGLISH, src, period.getHours(), period.getMinutes(), period.getSeconds());
    }


    public static String formatUserSubDescription(int followerCount, int assetsCount) {
        List<String> dataInfo = new ArrayList<>();
        if (followerCount > 0) {
            dataInfo.add(AppGlobals.getApplication().getString(R.string.common_global_follower_count, String.valueOf(followerCount)));
        }
        if (assetsCount > 0) {
            dataInfo.add(AppGlobals.getApplication().getString(R.string.common_global_assets_count, String.valueOf(assetsCount)));
        }

        // Only positive counts are included; with both counts zero the joined result is an empty
        // string.
        return TextUtils.join(" · ", dataInfo);
    }
}
