/*
 * Hands out one TStudioInterface per ref string, creating it by reflection on first request and
 * caching it in a static map. A failed creation returns null and is not cached, so a later call
 * tries again.
 */
package com.taobao.android.tstudio;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * TStudio获取入口
 *
 * 用于获取 {@link TStudioInterface}
 *
 */
public class TStudioInterfaceFetcher {

    private static Map<String, TStudioInterface> instances = new HashMap<>();

    private static <T> T getOrCreate(Class<T> clazz, String ref) {
        if (instances.containsKey(ref)) {
            return (T) instances.get(ref);
        }
        T instance = createImpl(clazz, ref);
        if (instance != null ) {
            instances.put(ref, (TStudioInterface) instance);
        }
        return instance;
    }

    private static <T> T createImpl(Class<T> clazz, String ref) {
        String clazzName = clazz.getName();
        // The impl name swaps "Interface" for "Imp", so
        // com.taobao.android.tstudio.TStudioInterface becomes
        // com.taobao.android.tstudio.TStudioImp; other names get "Imp" appended.
        String clazzImplName = clazzName.endsWith("Interface") ? clazzName.replace("Interface", "Imp") : clazzName + "Imp";
        Class<?> implClazz = null;
        try {
            implClazz = Class.forName(clazzImplName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Object instance = null;
        try {
            // A static getInstance(String) factory is preferred; if it is absent or throws, a
            // possibly private String constructor is used instead.
            Method method = implClazz.getDeclaredMethod("getInstance", String.class);
            if (method != null) {
                instance = method.invoke(null, ref);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Constructor<?> cons = implClazz.getDeclaredConstructor(String.class);
                cons.setAccessible(true);
                instance = cons.newInstance(ref);
            } catch(Exception err) {
                err.printStackTrace();
            }
        }
        return (T) instance;
    }

    /**
     * 获取 {@link TStudioInterface}
     * @param ref 实例标识
     * @return TStudioInterface
     */
    public static TStudioInterface getInterface(String ref) {
        // Returns null when no implementation could be created.
        Object i = getOrCreate(TStudioInterface.class, ref);
        if (i instanceof TStudioInterface) {
            return (TStudioInterface) i;
        }
        return null;
    }
}
