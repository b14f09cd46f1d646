/*
 * Process-wide key-to-object store shared between screens, with one lazily created instance and
 * put and remove synchronized on it. There is no read without removal, so each stored value is
 * handed over once and then dropped.
 */
package com.talvario.designercontributionbase.common;

import java.util.HashMap;
import java.util.Map;

public final class SharedMemory {
    
    private static SharedMemory instance;
    
    private final Map<String, Object> values;
    
    private SharedMemory() {
        this.values = new HashMap<>();
    }
    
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
    
    public synchronized Object remove(String key) {
        return values.remove(key);
    }
    
    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
    
}
