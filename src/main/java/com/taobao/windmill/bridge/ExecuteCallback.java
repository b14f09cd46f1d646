/*
 * Callbacks that report a service call's completion, its success and an optional message.
 */
package com.taobao.windmill.bridge;

/**
 * 服务结果执行回调
 */
public interface ExecuteCallback {

    void onFinish();

    void onResult(boolean success);

    void onResultWithMessage(boolean success, String message);
}
