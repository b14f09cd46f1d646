package com.talvario.base.arch;

import androidx.annotation.NonNull;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 *
 */
public class Event<T> {

    @NonNull
    private final T content;
    private boolean handled;

    /**
     * Creates a new Event that holds the given content
     */
    public Event(@NonNull T content) {
        // The content is delivered to at most one consumer, once.
        this.content = content;
    }

    /**
     * Dispatch event to <code>eventConsumer</code> which handles an unhandled event.
     *
     * @param eventConsumer {@link EventConsumer#onEvent(Object)} will never be called when
     *                      {@link #handled} is true.
     */
    public void dispatch(EventConsumer<T> eventConsumer) {
        if (handled) {
            return;
        }
        if (eventConsumer != null) {
            eventConsumer.onEvent(content);
        }
        // This is set even when the consumer is null, so a null consumer still uses up the event.
        handled = true;
    }

    public interface EventConsumer<E> {
        void onEvent(E content);
    }

}
