/**
 * Stand-in for the video player SDK's DWEvent: an event of the player's interactive layer, known
 * by its type code.
 */
package com.taobao.avplayer.event;

public interface DWEvent {
    int getEventType();
}
