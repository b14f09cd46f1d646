/**
 * Stand-in for the pissarro image SDK's collection helpers.
 */
package com.taobao.android.pissarro.util;

import java.util.Collection;
import java.util.List;

/** Null-safe list helpers. */
public class Collections {

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        java.util.Collections.sort(list);
    }

    /** The same check under the name the video SDK's copy of the editor calls. */
    public static boolean isEmpty(Collection<?> c) {
        return isNullOrEmpty(c);
    }
}
