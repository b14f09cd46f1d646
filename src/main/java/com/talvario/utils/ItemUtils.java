/*
 * Turns counts and prices into short display strings using the 万 (ten-thousand) unit, and wraps a
 * price in a SpannableString that sizes the currency sign and the number separately. Both span
 * builders go through formatPriceWan. formatCountWan and formatPriceWan divide with BigDecimal and
 * RoundingMode.DOWN, so results are truncated and never rounded up. A separate check tells whether
 * a timestamp string lies less than thirty days before now.
 */
package com.talvario.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ItemUtils {
    /**
     * Integer division picks the coarsest bucket: 25000 gives 2 and "2万+", 3500 gives 3 and
     * "3000+", and 999 comes back unchanged. Negative counts never pass either check and come back
     * as plain digits.
     */
    public static String formatCount(long count) {
        long value = count / 10000L;
        if (value > 0) {
            return value + "万+";
        }
        value = count / 1000L;

        if (value > 0) {
            return value + "000+";
        }

        return String.valueOf(count);
    }

    public static String formatCountWan(long count) {
        BigDecimal b1 = new BigDecimal(count);
        String value = null;
        boolean k = false;
        // Above 100000 the text is fixed. From 10000 up, the count is shown in 万 with one
        // truncated decimal, so 12345 gives 1.2 and "1.2万", and exactly 100000 gives "10万".
        if (count > 100000) {
            return "10万+";
        } else if (count >= 10000) {
            value = b1.divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toString();
            k = true;
        } else {
            // Dividing by 1 at scale 1 only adds ".0", so the split below always finds a
            // fractional part: 999 becomes "999.0" and then "999".
            value = b1.divide(new BigDecimal(1), 1, RoundingMode.DOWN).toString();
        }
        String[] tmp = value.split("\\.");
        String f = tmp[0];
        boolean zero = tmp[1].equals("0");
        if (zero) {
            return f + (k ? "万" : "");
        }
        return value + (k ? "万" : "");
    }

    // 取两位小数点
    public static String formatPriceWan(long price) {
        // The input is in hundredths: 12345 gives "123.45", 12340 gives "123.4" and 12300 gives
        // "123". Above 1000000 it is divided by 1000000 (100 × 10000) and tagged 万, so 2500000
        // gives "2.5万". Exactly 1000000 stays in the lower branch and gives "10000".
        BigDecimal b1 = new BigDecimal(price);
        boolean k = false;
        String value = null;
        if (price > 1000000) {
            value = b1.divide(new BigDecimal(1000000), 2, RoundingMode.DOWN).toString();
            k = true;
        } else {
            value = b1.divide(new BigDecimal(100), 2, RoundingMode.DOWN).toString();
        }
        // 去小数点各位
        String[] tmp = value.split("\\.");
        String f = tmp[0];
        String f1 = tmp[1];
        // 如果小数点各未00，去掉
        if (f1.equals("00")) {
            return f + (k ? "万" : "");
        }
        // 如果尾位为0，去掉
        if (f1.endsWith("0")) {
            return f + "." + f1.charAt(0) + (k ? "万" : "");
        }

        return value + (k ? "万" : "");
    }

    public static SpannableString buildPriceSpan(int price, int size1, int size2) {
        String str = "¥" + formatPriceWan(price);
        SpannableString ss = new SpannableString(str);
        // AbsoluteSizeSpan sizes are pixels: size1 covers only the sign at index 0 and size2
        // covers everything after it. In the spaced variant, the space therefore takes size2.
        ss.setSpan(new AbsoluteSizeSpan(size1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(size2), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString buildPriceSpanWithSpace(int price, int size1, int size2) {
        String str = "¥ " + formatPriceWan(price);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new AbsoluteSizeSpan(size1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(size2), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    public static boolean isWithinOneMonth(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }
        // Parsing uses the device's default time zone. A time later than now gives a negative
        // difference and so counts as within the month. Unparseable input is caught and yields
        // false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 将字符串日期转换为Date对象
            Date date = sdf.parse(dateString);

            // 获取当前时间
            long nowMillis = System.currentTimeMillis();

            // 计算给定日期与当前时间的差值（毫秒）
            long difference = nowMillis - date.getTime();

            // 30天的毫秒数
            long thirtyDaysInMillis = 30L * 24 * 60 * 60 * 1000;

            // 如果差值小于30天的毫秒数，则返回true，表示在一个月内
            return difference < thirtyDaysInMillis;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
