package com.talvario.android.gallery.utils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于多个layer之间共享大对象数据。注意：此处使用map存大对象，使用的Object对象为强引用，因此，必须要自行手动释放（take）否则会内存泄漏。
 */
public final class SharedMemory {
    /**
     * Values are held strongly until taken. Putting a value under an existing key replaces the old
     * one.
     */
    private final Map<String, Object> values;
    private static SharedMemory instance;

    private SharedMemory() {
        this.values = new HashMap<>();
    }

    /**
     * Created lazily on the first call; the class lock keeps two threads from each building an
     * instance.
     */
    public static SharedMemory getInstance() {
        if (instance == null) {
            synchronized (SharedMemory.class) {
                if (instance == null) {
                    instance = new SharedMemory();
                }
            }
        }
        return instance;
    }

    /**
     * Get value by given key and remove it.
     *
     * @return value put by {@link #put(String, Object)}, otherwise null
     */
    @Nullable
    public synchronized Object take(String key) {
        // Removing on read means each value can be taken once; a second take returns null.
        return values.remove(key);
    }

    /**
     * Put some value which doesn't need to be serialized.
     */
    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
