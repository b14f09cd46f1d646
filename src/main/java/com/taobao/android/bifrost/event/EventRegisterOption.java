/*
 * Holds the weak-reference flag and event filter that EventCenter.register reads when it builds a
 * subscription.
 */
package com.taobao.android.bifrost.event;

/**
 * Event注册选项
 *
 */
public final class EventRegisterOption {
    private boolean useWeakReference;
    private EventFilter eventFilter;

    public boolean isUseWeakReference() {
        return useWeakReference;
    }

    public EventFilter getEventFilter() {
        return eventFilter;
    }
}
