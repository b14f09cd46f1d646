/*
 * Calls a method by name through reflection, private ones included, returning its result, or null
 * when lookup or invocation throws.
 */
package com.alibaba.ariver.tools.utils;

import java.lang.reflect.Method;

public class RVToolsReflectUtils {


    public static Object invokeInstanceMethod(Object o, String methodName, Class<?>[] paramsTypes, Object[] paramValues) {
        try {
            Method method;
            if (paramsTypes != null) {
                // getDeclaredMethod searches only the object's own runtime class, so inherited
                // methods are not found.
                method = o.getClass().getDeclaredMethod(methodName, paramsTypes);
            } else {
                method = o.getClass().getDeclaredMethod(methodName);
            }
            method.setAccessible(true);
            return method.invoke(o, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] paramsTypes, Object[] paramValues) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, paramsTypes);
            method.setAccessible(true);
            return method.invoke(null, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
