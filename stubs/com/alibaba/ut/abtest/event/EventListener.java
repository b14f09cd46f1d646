/** Stand-in for the A/B test SDK's EventListener: handles the events of the type it subscribed to. */
package com.alibaba.ut.abtest.event;

public interface EventListener<T> {
    void onEvent(Event<T> event) throws Exception;
}
