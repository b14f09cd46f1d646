/** Stand-in for the adapter SDK's AliAdaptServiceManager: hands out one instance per adapter interface, made from the class AtlasServiceFinder names for it (null when none is registered or it can't be made). */
package com.ali.adapt.api;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AliAdaptServiceManager {
    private static final AliAdaptServiceManager INSTANCE = new AliAdaptServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static AliAdaptServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T findAliAdaptService(Class<T> service) {
        if (service == null) {
            return null;
        }
        Object existing = services.get(service);
        if (existing != null) {
            return service.cast(existing);
        }
        String implName = AtlasServiceFinder.getInstance().findServiceImpl(service);
        if (implName == null) {
            return null;
        }
        try {
            T instance = service.cast(Class.forName(implName).getDeclaredConstructor().newInstance());
            services.put(service, instance);
            return instance;
        } catch (Throwable t) {
            Log.e("AliAdaptServiceManager", "cannot make " + implName, t);
            return null;
        }
    }
}
