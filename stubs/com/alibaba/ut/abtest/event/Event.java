/** Stand-in for the A/B test SDK's Event: one event of a type with its value. */
package com.alibaba.ut.abtest.event;

public class Event<T> {
    private final EventType eventType;
    private final T eventValue;

    public Event(EventType eventType, T eventValue) {
        this.eventType = eventType;
        this.eventValue = eventValue;
    }

    public EventType getEventType() { return eventType; }

    public T getEventValue() { return eventValue; }
}
