/*
 * Pairs each element of a list with its original position and sorts the pairs by element value, so
 * a caller gets the sorted order together with where each value came from. Collections.sort is
 * stable, so equal values keep their original relative order.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComparableIndex<T extends Comparable> implements Comparable<ComparableIndex<T>> {

    public final int index;
    public final T value;

    private ComparableIndex(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public int compareTo(ComparableIndex<T> t) {
        // A null argument compares as equal instead of throwing; otherwise only the wrapped values
        // decide the order, and the index plays no part.
        return t != null ? value.compareTo(t.value) : 0;
    }

    /**
     * For example, ["c","a","b"] yields pairs (1,"a"), (2,"b"), (0,"c"), so reading the index
     * fields gives the permutation 1, 2, 0; an empty list yields an empty result.
     */
    public static <T extends Comparable> List<ComparableIndex<T>> sortWithIndex(List<T> list) {
        List<ComparableIndex<T>> indexList = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            indexList.add(new ComparableIndex<>(i, list.get(i)));
        }
        Collections.sort(indexList);
        return indexList;
    }
}
