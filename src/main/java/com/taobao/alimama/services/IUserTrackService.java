/*
 * Service that records a tracking event for a page, with an event id and arguments.
 */
package com.taobao.alimama.services;

public interface IUserTrackService extends IBaseService {
    void commitEvent(String pageName, int eventId, Object arg1, Object arg2, Object arg3, String... extras);
}
