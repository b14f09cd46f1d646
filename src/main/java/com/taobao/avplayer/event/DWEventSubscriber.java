/*
 * Contract for receiving a DWEvent subtype with an optional callback.
 */
package com.taobao.avplayer.event;

import androidx.annotation.Nullable;

/**
 * 关注事件的接口
 */
public interface DWEventSubscriber<T extends DWEvent> {

    public void onEvent(T event, @Nullable DWEventCallback callback);

}
