/*
 * Receives a request's outcome as either one data value or a Throwable.
 */
package com.talvario.network.interf;

/**
 * 用于回调请求结果
 *
 * @param <DATA> 用于回调的参数类型
 */
public abstract class IRequestCallback<DATA> {

    public abstract void onSuccess(DATA data);

    public abstract void onError(Throwable t);
}
