/** Stand-in for the UT analytics library's StringUtils: the empty-string check. */
package com.alibaba.analytics.utils;

public class StringUtils {
    /** True for null or "". */
    public static boolean f(String str) {
        return str == null || str.length() == 0;
    }
}
