package com.evrinex.valrinor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compares lists of ids.
 */
public class CompareUtils {

    /** Whether both lists hold the same ids, in any order (null counts as empty). */
    public static <T extends Comparable<? super T>> boolean compare(List<T> a, List<T> b) {
        List<T> x = a != null ? new ArrayList<T>(a) : new ArrayList<T>();
        List<T> y = b != null ? new ArrayList<T>(b) : new ArrayList<T>();
        if (x.size() != y.size()) {
            return false;
        }
        Collections.sort(x);
        Collections.sort(y);
        return x.equals(y);
    }
}
