package com.alibaba.android.umbrella.link.export;

import androidx.annotation.Nullable;

import com.alibaba.android.umbrella.link.UMStringUtils;

import java.util.HashMap;
import java.util.Map;

public final class UMUserData {
    private final Map<String, Object> entries = new HashMap<>();

    private UMUserData() {
    }

    /**
     * Create user data with single entry
     *
     * @param k key of the entry
     * @param v value of the entry
     * @return {@link UMUserData} with a key/value entry
     */
    public static UMUserData withEntry(@Nullable final String k, @Nullable final Object v) {
        final UMUserData container = new UMUserData();
        // A null or empty key, or a null value, is dropped silently and leaves an empty container,
        // never null.
        if (!UMStringUtils.isEmpty(k) && v != null) {
            container.entries.put(k, v);
        }

        return container;
    }

    /**
     * Create user data from a dictionary
     *
     * @param map a <Key, Value> dictionary
     * @return {@link UMUserData} from the map
     */
    public static UMUserData fromMap(@Nullable final Map<String, ?> map) {
        final UMUserData container = new UMUserData();
        if (map != null && !map.isEmpty()) {
            // Copies every entry as given, so null values or a null key in the map are kept,
            // unlike withEntry.
            container.entries.putAll(map);
        }

        return container;
    }

    /**
     * Creates an empty container; <code>key</code> is not used.<br/>
     *
     * @param key key for current user
     * @return {@link UMUserData}
     */
    public static UMUserData createForKey(final String key) {
        return new UMUserData();
    }
}
