/*
 * Empty marker interface for models; its type parameter is not used.
 */
package com.taobao.android.publisher.publish.base;

public interface BaseModel<T> {
}
