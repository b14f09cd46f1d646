/*
 * Converts one raw JSON value into a typed item, or null to skip it.
 */
package com.taobao.android.detail.sdk.utils;

public interface EntryConverter<T>{
    T convert(Object obj);
}
