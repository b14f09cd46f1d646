/** Stand-in for the Tangram layout engine's EventHandlerWrapper: a receiver subscribed to one event type. */
package com.tmall.wireless.tangram3.eventbus;

public class EventHandlerWrapper {
    public final String type;
    public final IEventHandlerReceiver receiver;

    public EventHandlerWrapper(String type, IEventHandlerReceiver receiver) {
        this.type = type;
        this.receiver = receiver;
    }
}
