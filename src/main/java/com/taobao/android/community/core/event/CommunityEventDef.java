/*
 * Stores a base business event id, taken from EventConstants.getUnitEventId() when the class is
 * initialized.
 */
package com.taobao.android.community.core.event;

import com.taobao.android.bifrost.event.EventConstants;

public abstract class CommunityEventDef {
    private static int EVENT_ID_BIZ_BASE = getBaseBizEventId();

    protected static int getBaseBizEventId() {
        return EventConstants.getUnitEventId();
    }
}
