package com.taobao.taopai.util;

/**
 * Stand-in for the video SDK's array helper: index lookups in plain arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** Index of the element that is the very object {@code value} (==, not equals), or -1. */
    public static int indexOfByIdentity(Object[] array, Object value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
