/*
 * Common type for description entries; callers check getType before casting.
 */
package com.taobao.android.sku.desc.data;

public interface Model<T> {
    ModelType getType();
}
