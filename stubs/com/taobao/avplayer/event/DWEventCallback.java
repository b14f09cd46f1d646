/**
 * Stand-in for the video player SDK's DWEventCallback: told when a subscriber failed to handle a
 * posted event.
 */
package com.taobao.avplayer.event;

public interface DWEventCallback {
    void onEventException(DWEventSubscriber eventSubscriber);
}
