/*
 * Turns a count into a short label: counts below step print as plain digits, larger ones are
 * divided by step and printed with one decimal and a unit suffix; the one-argument overload always
 * uses step 10000 and unit "w".
 */
package com.taobao.android.community.common.util;

import android.text.TextUtils;

public class Utils {

    public static String formatNumberHumanReadable(int praiseCount, int step, String spField) {
        if (praiseCount < step) {
            return String.valueOf(praiseCount);
        }

        if (step <= 0) {
            return String.valueOf(praiseCount);
        }

        String unit;
        switch (step) {
            case 10000:
                unit = TextUtils.isEmpty(spField) ? "w" : spField;
                break;
            case 1000:
                unit = TextUtils.isEmpty(spField) ? "k" : spField;
                break;
            default:
                unit = spField != null ? spField : "";
                break;
        }

        // Example: 12345 with step 10000 gives 1.2345, and "%4.1f" pads it to width 4, so the
        // result is " 1.2w". String.format uses the default locale, so the decimal separator can
        // differ by device.
        float n = (float) praiseCount / step;
        String num = "%4.1f";
        return String.format(num + unit, n);
    }

    public static String formatNumberHumanReadable(int praiseCount) {
        return formatNumberHumanReadable(praiseCount, 10000, "w");
    }

}
