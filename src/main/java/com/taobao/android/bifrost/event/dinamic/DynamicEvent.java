/*
 * Wraps a DynamicParam as an event; every instance reports the common dynamic id, so the specific
 * id lives in mParam.eventId.
 */
package com.taobao.android.bifrost.event.dinamic;

import com.taobao.android.bifrost.event.Event;

/**
 * 动态事件
 */
public class DynamicEvent implements Event
{
    public DynamicParam mParam;

    public DynamicEvent(DynamicParam param)
    {
        this.mParam = param;
    }

    @Override
    public int getEventId()
    {
        return DyEventDef.EVENT_ID_DY_COMMON;
    }

    @Override
    public Object getParam()
    {
        return mParam;
    }
}
