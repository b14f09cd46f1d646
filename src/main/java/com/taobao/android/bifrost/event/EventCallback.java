package com.taobao.android.bifrost.event;

/**
 * Event 在处理完成后的回调
 *
 */
public interface EventCallback<T extends EventResult> {
    /**
     * 当订阅者完成事件处理后的回调
     *
     * @param result 订阅者处理后返回的结果
     */
    void onEventComplete(T result, EventSubscriber sender);

    /**
     * 当订阅者处理事件时遇到异常时的回调
     */
    void onEventException(EventSubscriber sender);
}
