/*
 * Finds and invokes methods through reflection. findMethod scans public methods, inherited ones
 * included, by name and parameter type names. getCachedMethod resolves methods declared on the
 * given class itself, makes them accessible and caches them in a concurrent map under a key built
 * from class, name and parameter types. invokeMethod and its two shortcuts all go through that
 * cache.
 */
package com.taobao.process.interaction.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 反射工具类
 */
public class ReflectUtils {
    // 方法反射缓存
    private static final Map<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * 校验反射参数
     */
    private static boolean typesMatch(Class<?>[] types, String[] typeName) {
        // Called only after the lengths match; when typeName is null the array is empty, so the
        // loop is skipped and the result is true. Names are compared by Class.getName, so
        // primitives are written as "int" and arrays as "[Ljava.lang.String;".
        for (int i = 0; i < types.length; i++) {
            String name = typeName != null ? typeName[i] : null;
            if (!TextUtils.equals(types[i].getName(), name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查找公共方法
     *
     * @param cls      class
     * @param name     方法名
     * @param argTypes 参数类型名列表
     * @return 匹配的方法，未找到返回 null
     */
    public static Method findMethod(Class cls, String name, String[] argTypes) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name)) {
                // A null argTypes counts as zero parameters, so it matches only a no-arg overload.
                int parameterCount = argTypes != null ? argTypes.length : 0;
                if (method.getParameterTypes().length == parameterCount) {
                    if (typesMatch(method.getParameterTypes(), argTypes)) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 默认类型值
     */
    public static Object getDefaultValue(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == void.class) {
            return null;
        }
        // Every other primitive, such as char or double, and every Number subclass gets a boxed
        // Integer 0.
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return 0;
        }
        return null;
    }

    /**
     * 获取缓存的method
     */
    public static Method getCachedMethod(Class<?> cls, String methodName, Class[] paramTypes) throws NoSuchMethodException {
        // Example: String.class, "valueOf", {int.class} gives "java.lang.String.valueOf(int)";
        // with null or empty paramTypes the key has no parentheses.
        String key = cls.getName().concat(".").concat(methodName);
        if (paramTypes != null && paramTypes.length > 0) {
            key = key.concat("(");
            for (Class classItem : paramTypes) {
                key = key.concat(classItem.getName()).concat(",");
            }
            key = key.substring(0, key.length() - 1).concat(")");
        }

        Method method = null;
        try {
            if (methodCache.containsKey(key)) {
                method = methodCache.get(key);
            }
        } catch (Throwable th) {
            // ignore
        }
        if (method == null) {
            // getDeclaredMethod throws NoSuchMethodException for methods that are only inherited;
            // an empty paramTypes array resolves the same no-arg method as null.
            method = paramTypes == null ? cls.getDeclaredMethod(methodName) : cls.getDeclaredMethod(methodName, paramTypes);
            // Allows private and protected methods to be invoked; the cached Method is this
            // accessible instance.
            method.setAccessible(true);
            methodCache.put(key, method);
        }
        return method;
    }

    /**
     * 调用method
     */
    public static Object invokeMethod(Class cls, Object target, String methodName, Class[] paramTypes, Object[] params) throws Exception {
        Method method = getCachedMethod(cls, methodName, paramTypes);
        Object result = null;
        if (params == null) {
            result = method.invoke(target);
        } else {
            result = method.invoke(target, params);
        }
        return result;
    }

    /**
     * 调用target的method
     */
    public static Object invokeMethodOn(Object target, String methodName) throws Exception {
        // Looks up a no-arg method declared on the target's runtime class.
        return invokeMethod(target.getClass(), target, methodName, null, null);
    }

    /**
     * 反射调用className的静态methodName
     */
    public static Object invokeStaticMethod(String className, String methodName) throws Exception {
        return invokeMethod(Class.forName(className), null, methodName, null, null);
    }

}
