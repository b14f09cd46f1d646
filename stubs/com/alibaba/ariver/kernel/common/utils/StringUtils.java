package com.alibaba.ariver.kernel.common.utils;

/**
 * Stand-in for the mini-app runtime's string helpers: an array written as "[a, b]" ("null" for a
 * null array).
 */
public class StringUtils {

    public static String array2String(Object[] array) {
        return java.util.Arrays.toString(array);
    }
}
