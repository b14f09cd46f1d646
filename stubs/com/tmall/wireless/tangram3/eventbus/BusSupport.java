/** Stand-in for the Tangram layout engine's BusSupport: the page's event bus; post hands an event to the receivers of its type. */
package com.tmall.wireless.tangram3.eventbus;

import java.util.ArrayList;
import java.util.List;

public class BusSupport {
    private final List<EventHandlerWrapper> handlers = new ArrayList<>();

    public synchronized void register(EventHandlerWrapper handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public synchronized void unregister(EventHandlerWrapper handler) {
        handlers.remove(handler);
    }

    public boolean post(Event event) {
        if (event == null) {
            return false;
        }
        List<EventHandlerWrapper> targets;
        synchronized (this) {
            targets = new ArrayList<>(handlers);
        }
        boolean handled = false;
        for (EventHandlerWrapper handler : targets) {
            if (handler.receiver != null && handler.type != null && handler.type.equals(event.type)) {
                handler.receiver.handleEvent(event);
                handled = true;
            }
        }
        return handled;
    }
}
