/*
 * Keeps one EventCenter per string tag in a static concurrent map and creates it on first request.
 * The object-keyed methods derive the tag from the object's class name and hash code, and post
 * forwards an event to that center.
 */
package com.taobao.android.bifrost.event;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class EventCenterCluster {
    private static ConcurrentHashMap<String, EventCenter> instances = new ConcurrentHashMap<String, EventCenter>();

    public static EventCenter getInstance(String tag) {
        return getInstance(tag, EventCenter.DEFAULT_BUILDER);
    }

    /**
     * A null or empty tag returns null. The builder is used only when a new center is created; an
     * existing center is returned as is.
     */
    public static EventCenter getInstance(String tag, EventCenterBuilder builder) {
        EventCenter instance = null;
        if (TextUtils.isEmpty(tag)) {
            instance = null;
        } else {
            if (instances.containsKey(tag)) {
                instance = instances.get(tag);
            } else {
                instance = new EventCenter(builder);
                // If another thread stored a center between containsKey and here, that stored
                // center wins and the new one is discarded.
                EventCenter existing = instances.putIfAbsent(tag, instance);
                if (existing != null) {
                    instance = existing;
                }
            }
        }

        return instance;
    }

    public static EventCenter getInstance(Object context) {
        EventCenter instance = null;
        if (context == null) {
            instance = null;
        } else {
            // For example, class "MainActivity" with hash code 12345 gives the tag
            // "MainActivity12345".
            String tag = context.getClass().getSimpleName() + context.hashCode();
            instance = getInstance(tag);
        }
        return instance;
    }

    /**
     * A null context does nothing; otherwise a center is created for the context if none exists.
     */
    public static void post(Object context, Event event) {
        EventCenter instance = getInstance(context);
        if (instance != null) {
            instance.postEvent(event);
        }
    }
}
