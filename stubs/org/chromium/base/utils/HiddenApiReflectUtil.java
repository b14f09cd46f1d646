/** Stand-in for the web-view engine's HiddenApiReflectUtil: finds framework methods that Android hides from apps. The engine's native way past the hidden-API check is not here, so it is not available and finds nothing. */
package org.chromium.base.utils;

import java.lang.reflect.Method;

public class HiddenApiReflectUtil {
    public static boolean isAvailable() {
        return false;
    }

    public static Method findMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        return null;
    }
}
