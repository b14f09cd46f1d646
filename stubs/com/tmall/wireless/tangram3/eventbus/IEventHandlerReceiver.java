/** Stand-in for the Tangram layout engine's IEventHandlerReceiver: what an event of a subscribed type is handed to. */
package com.tmall.wireless.tangram3.eventbus;

public interface IEventHandlerReceiver {
    void handleEvent(Event event);
}
