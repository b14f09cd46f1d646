/** Stand-in for the adapter SDK's AtlasServiceFinder: which class implements each adapter interface (by class name, with the bundle that holds it). */
package com.ali.adapt.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AtlasServiceFinder {
    private static final AtlasServiceFinder INSTANCE = new AtlasServiceFinder();

    private final Map<String, String> implementations = new ConcurrentHashMap<>();

    public static AtlasServiceFinder getInstance() {
        return INSTANCE;
    }

    /** Names implClassName (found in bundleName) as the implementation of service; a later call replaces it. */
    public void registerService(Class<?> service, String bundleName, String implClassName) {
        if (service != null && implClassName != null) {
            implementations.put(service.getName(), implClassName);
        }
    }

    /** The implementation's class name, or null when none is registered. */
    public String findServiceImpl(Class<?> service) {
        return service == null ? null : implementations.get(service.getName());
    }
}
