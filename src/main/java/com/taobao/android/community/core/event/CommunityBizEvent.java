/*
 * Bifrost event that carries an integer id and an arbitrary parameter, both set only in the
 * constructor.
 */
package com.taobao.android.community.core.event;

import com.taobao.android.bifrost.event.Event;

public class CommunityBizEvent implements Event {

    private int eventId;
    private Object param;

    public CommunityBizEvent(int eventId, Object param){
        this.eventId = eventId;
        this.param = param;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public Object getParam() {
        return param;
    }
}
