/*
 * A HashMap whose putAndGet stores an entry and returns the same map, so that several puts can be
 * chained.
 */
package com.valrinor.hsdesigncore.utils;

import java.util.HashMap;

public class HashMapExt<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = -4368521977982995735L;

    public HashMapExt<K, V> putAndGet(K key, V value) {
        this.put(key, value);
        return this;
    }
}
