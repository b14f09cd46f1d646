/*
 * Stateless event whose getEventType returns the constant code 1002.
 */
package com.taobao.avplayer.event.events;

import com.taobao.avplayer.event.DWEvent;

/**
 * 取消点赞事件
 */
public class DWUnlikeEvent implements DWEvent {

    @Override
    public int getEventType() {
        return 1002;
    }

}
