package com.taobao.android.bifrost.event.dinamic;

import com.taobao.android.bifrost.event.EventConstants;
import com.taobao.android.bifrost.event.EventDefs;

/**
 * 动态事件类型定义
 */
public interface DyEventDef extends EventDefs
{
    /** 通用事件类型 */
    int EVENT_ID_DY_COMMON = EventConstants.getUnitEventId();
}
