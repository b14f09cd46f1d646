/*
 * Lazily creates and caches one service object per interface: getService returns the object in
 * instances if there is one, otherwise instantiates the class mapped in implClasses and stores the
 * result.
 */
package com.taobao.windmill;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class WMLServiceManager {
    static HashMap<Class<?>, Class<?>> implClasses = new HashMap<>();
    static HashMap<Class<?>, Object> instances = new HashMap<>();

    @Nullable
    public static <T> T getService(Class<T> type) {
        if (type == null) {
            return null;
        }
        // Checking the cache first means repeat calls for the same key share one object.
        Object instance = instances.get(type);
        if (instance != null) {
            return (T) instance;
        }
        Class<?> clazz = implClasses.get(type);
        if (clazz == null) {
            clazz = implClasses.get(type);
            if (clazz == null) {
                Log.e("ServiceManager", type + " service not registered.");
                return null;
            }
        }
        try {
            // Needs an accessible no-argument constructor; when either caught exception occurs
            // nothing is cached and null is returned, so a later call tries again.
            Object o = clazz.newInstance();
            instances.put(type, o);

            return (T) o;
        } catch (InstantiationException e) {
            Log.e("ServiceManager", "getService failed.", e);
        } catch (IllegalAccessException e) {
            Log.e("ServiceManager", "getService failed.", e);
        }
        return null;
    }
}
