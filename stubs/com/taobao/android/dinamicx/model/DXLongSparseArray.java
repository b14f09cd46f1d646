/** Stand-in for the DinamicX renderer's DXLongSparseArray: a map from long keys to values, like LongSparseArray. */
package com.taobao.android.dinamicx.model;

import android.util.LongSparseArray;

public class DXLongSparseArray<E> extends LongSparseArray<E> {
    public DXLongSparseArray() {
        super();
    }

    public DXLongSparseArray(int initialCapacity) {
        super(initialCapacity);
    }
}
