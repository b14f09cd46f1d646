/**
 * Stand-in for the performance monitor's AbsDispatcher: keeps the listeners of one kind of event
 * and hands each event to all of them, in the order they were added.
 */
package com.taobao.monitor.impl.trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsDispatcher<T> {

    /** Calls one listener with the event being dispatched. */
    public interface ListenerCaller<T> {
        void callListener(T listener);
    }

    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    protected void forEachListener(ListenerCaller<T> caller) {
        for (T listener : listeners) {
            caller.callListener(listener);
        }
    }
}
