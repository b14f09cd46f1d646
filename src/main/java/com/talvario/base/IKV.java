package com.talvario.base;

/**
 * A named key-value store that keeps small values across launches.
 */
public interface IKV {

    void putBoolean2(String key, boolean value);

    /**
     * Same as putBoolean2.
     */
    default void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    /**
     * Removes every key of this store.
     */
    void clearAll();
}
