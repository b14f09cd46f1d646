/*
 * Receives events of type T on the thread its ThreadMode selects and returns a result for the
 * callback.
 */
package com.taobao.android.bifrost.event;

public interface EventSubscriber<T extends Event> {

    ThreadMode getThreadMode();

    /**
     * @return 如果Event处理完成，请返回正确的值
     */
    EventResult handleEvent(T event);
}
