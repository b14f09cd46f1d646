/*
 * Stateless event whose getEventType returns the constant code 1001.
 */
package com.taobao.avplayer.event.events;

import com.taobao.avplayer.event.DWEvent;

/**
 * 点赞事件
 */
public class DWLikeEvent implements DWEvent {

    @Override
    public int getEventType() {
        return 1001;
    }

}
