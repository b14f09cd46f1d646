/**
 * Stand-in for the PHA container's IDataCallback: the answer of an asynchronous container call,
 * data on success or a message on failure.
 */
package com.taobao.pha.core;

public interface IDataCallback<T> {
    void onSuccess(T data);

    void onFail(String message);
}
