/*
 * Stateless event whose getEventType returns the constant code 1003.
 */
package com.taobao.avplayer.event.events;

import com.taobao.avplayer.event.DWEvent;

/**
 * 关注事件
 */
public class DWAddFollowEvent implements DWEvent {

    @Override
    public int getEventType() {
        return 1003;
    }

}
