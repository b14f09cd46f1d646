package com.talvario.base.arch;

import androidx.lifecycle.Observer;

/**
 * An {@link Observer} which can be used as an observer of an {@link Event}.
 *
 * When an {@link Event} is dispatched to this Observer, {@link #onEvent(Object)} will be
 * called with the {@link Event#content} if the {@link Event} is unhandled (i.e. {@link
 * Event#handled} is false).
 *
 */
public abstract class EventObserver<T> implements Observer<Event<T>>, Event.EventConsumer<T> {

    /**
     * Null events are ignored. After one observer handles an event, other observers and redelivery
     * to new observers do nothing.
     */
    @Override
    public void onChanged(Event<T> event) {
        if (event != null) {
            event.dispatch(this);
        }
    }

    @Override
    public abstract void onEvent(T data);

}
