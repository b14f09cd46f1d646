/*
 * Integer helpers for range clamping and power-of-two alignment.
 */
package com.taobao.taopai.util;

public class MathUtil {
    public static int clamp(int value, int inf, int sup)
    {
        return Math.min(Math.max(value,inf), sup);
    }

    public static int align2(int value, int mask){
        // Rounds up when mask is a power of two: align2(13, 8) gives 20 & ~7 = 16.
        return (value + mask - 1) & ~(mask - 1);
    }
}
