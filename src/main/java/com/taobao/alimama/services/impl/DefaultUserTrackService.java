/*
 * User tracking service that forwards every event, with all its arguments unchanged, to
 * TBS.Ext.commitEvent in the statistics library. It is registered under the user-track name.
 */
package com.taobao.alimama.services.impl;

import com.taobao.alimama.services.IBaseService;
import com.taobao.alimama.services.IUserTrackService;
import com.taobao.statistic.TBS;

public class DefaultUserTrackService implements IUserTrackService {
    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_USER_TRACK.name();
    }

    @Override
    public void commitEvent(String pageName, int eventId, Object arg1, Object arg2, Object arg3, String... extras) {
        TBS.Ext.commitEvent(pageName, eventId, arg1, arg2, arg3, extras);
    }
}
