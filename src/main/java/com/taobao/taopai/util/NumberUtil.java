/*
 * Splits a long into 32-bit halves and joins them back, parses floats with a fallback, and tests
 * floats for whole values.
 */
package com.taobao.taopai.util;

public class NumberUtil {

    public static int getLow(long value) {
        return (int) (value);
    }

    public static int getHigh(long value) {
        return (int) (value >> 32);
    }

    public static long combine(int high, int low) {
        // Masking low with 0xFFFFFFFFL stops sign extension: combine(1, -1) gives 0x1FFFFFFFF
        // rather than 0xFFFFFFFF.
        return (((long) high) << 32) + (low & 0xFFFFFFFFL);
    }

    public static float parseFloat(String str, float defVal) {
        float val = defVal;
        try {
            // Null or malformed text throws here, and defVal is returned instead.
            val = Float.parseFloat(str);
        } catch (Exception e) {
        }

        return val;
    }

    public static boolean isIntegerValue(float val) {
        return Math.floor(val) == val;
    }
}
