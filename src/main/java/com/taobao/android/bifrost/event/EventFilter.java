/*
 * Lets a subscription accept an event (true) or skip it (false) before delivery.
 */
package com.taobao.android.bifrost.event;

public interface EventFilter {
    boolean filterEvent(Event event);
}
