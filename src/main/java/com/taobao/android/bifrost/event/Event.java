/*
 * Contract for posted events: an int id used for routing, plus an optional parameter object.
 */
package com.taobao.android.bifrost.event;

public interface Event {
    int getEventId();

    Object getParam();
}
