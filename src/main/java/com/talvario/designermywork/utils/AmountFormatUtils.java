/*
 * Formats amount strings for display. formatAmount parses an integer and groups its thousands with
 * commas, while formatYuan only adds a currency prefix and passThrough returns the text unchanged.
 */
package com.talvario.designermywork.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Objects;

public class AmountFormatUtils {
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance. The fixed symbols
     * keep '.' and ',' whatever the device locale.
     */
    private static final ThreadLocal<DecimalFormat> decimalFormatHolder = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            DecimalFormat decimalFormat = new DecimalFormat(",###.##");
            decimalFormat.setDecimalFormatSymbols(symbols);
            return decimalFormat;
        }
    };

    /**
     * Parses as int and formats the result; for example, "1234567" gives "1,234,567". Null,
     * non-numeric or out-of-range input falls back to 0 and yields "0".
     */
    public static String formatAmount(String amountStr) {
        int amountInt = 0;
        try {
            amountInt = Integer.parseInt(amountStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return Objects.requireNonNull(decimalFormatHolder.get()).format(amountInt);
    }

    public static String formatYuan(String amountStr) {
        return "¥" + amountStr;
    }

    public static String passThrough(String amountStr) {
        return amountStr;
    }
}
