package com.taobao.android.bifrost.event;

/**
 * Thrown when the event center meets a state it cannot go on from.
 */
public class EventCenterException extends RuntimeException {

    public EventCenterException(String detailMessage) {
        super(detailMessage);
    }
}
