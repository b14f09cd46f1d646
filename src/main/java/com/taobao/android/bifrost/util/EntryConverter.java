/*
 * Maps one raw JSON element to a typed value for ModelUtils.
 */
package com.taobao.android.bifrost.util;

public interface EntryConverter<T> {
    T convert(Object o);
}
