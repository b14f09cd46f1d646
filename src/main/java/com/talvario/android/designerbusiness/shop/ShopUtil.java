/*
 * Formats a fraction such as 0.123 as a percent string for display: values below 0.01 keep one
 * rounded decimal, larger ones are rounded up to a whole percent.
 */
package com.talvario.android.designerbusiness.shop;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShopUtil {

    public static String toPercentString(float value) {
        // Zero gives null rather than "0", so callers must handle a null result.
        if (value == 0) {
            return null;
        }
        // Negative values also take this branch, because they are below 0.01.
        if (value < 0.01f) {//小于0.01时保留小数点后1位，四舍五入
            // Example: 0.0046 becomes about 0.46, which rounds half up to 0.5, so the result is
            // "0.5".
            BigDecimal bd = new BigDecimal(value * 100);
            return String.valueOf(bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } else {
            // Going through String.valueOf keeps the short decimal form, so 0.123f gives 13 rather
            // than a long binary expansion.
            int percent = ceilPercent(new BigDecimal(String.valueOf(value)));
            return String.valueOf(percent);
        }
    }

    /** A fraction as a whole percent, rounded up: 0.123 gives 13. */
    public static int ceilPercent(BigDecimal fraction) {
        return fraction.movePointRight(2).setScale(0, RoundingMode.CEILING).intValue();
    }
}
