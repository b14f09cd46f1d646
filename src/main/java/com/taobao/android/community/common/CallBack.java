/*
 * Generic result callback in which success and failure both carry a value of the same type.
 */
package com.taobao.android.community.common;

public interface CallBack<T> {
    void onSuccess(T result);

    void onFail(T result);
}
