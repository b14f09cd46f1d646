package com.alibaba.triver.kit.api.common;

/**
 * Stand-in for the mini-app container's result listener: the answer, or the error code and
 * message.
 */
public interface IRequestListener<T> {

    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
