/*
 * Receives one request's outcome: the parsed result, or an error code and reason.
 */
package com.alibaba.triver.kit.pub.support;

/**
 * @Classname TRVLinkCallBack
 * @Description 请求结果回调
 */

public interface TRVLinkCallBack<T> {

    void onSuccess(T result);

    void onError(String type, String reason);
}
