/*
 * Stateless DWEvent whose getEventType returns the constant code 1004.
 */
package com.taobao.avplayer.event.events;

import com.taobao.avplayer.event.DWEvent;

public class DWPopDanmakuInputEvent implements DWEvent {

    @Override
    public int getEventType() {
        return 1004;
    }

}
