/** Stand-in for the A/B test SDK's EventService: hands each published event to the listeners subscribed to its type; a listener's failure is logged and the others still run. */
package com.alibaba.ut.abtest.event;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventService {
    private final Map<EventType, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public void subscribe(EventType type, EventListener listener) {
        if (type == null || listener == null) {
            return;
        }
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unsubscribe(EventType type, EventListener listener) {
        List<EventListener> list = type == null ? null : listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void publishEvent(Event event) {
        if (event == null || event.getEventType() == null) {
            return;
        }
        List<EventListener> list = listeners.get(event.getEventType());
        if (list == null) {
            return;
        }
        for (EventListener listener : list) {
            try {
                listener.onEvent(event);
            } catch (Throwable t) {
                Log.e("EventService", "listener failed for " + event.getEventType(), t);
            }
        }
    }
}
