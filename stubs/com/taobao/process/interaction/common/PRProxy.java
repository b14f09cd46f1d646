/**
 * Stand-in for the process-interaction library's PRProxy: keeps one implementation per interface.
 * One nobody set is built from the class its @DefaultImpl names; with neither, get answers an
 * implementation that does nothing (returns null, 0 or false), so logging and monitoring calls
 * are safe before anything is set.
 */
package com.taobao.process.interaction.common;

import com.taobao.process.interaction.annotation.DefaultImpl;
import com.taobao.process.interaction.extension.ExtensionPoint;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRProxy {
    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        Object proxy = sProxies.get(clazz);
        if (proxy == null) {
            synchronized (PRProxy.class) {
                proxy = sProxies.get(clazz);
                if (proxy == null) {
                    proxy = create(clazz);
                    sProxies.put(clazz, proxy);
                }
            }
        }
        return (T) proxy;
    }

    public static <T> void set(Class<T> clazz, T impl) {
        if (impl == null) {
            sProxies.remove(clazz);
        } else {
            sProxies.put(clazz, impl);
        }
    }

    /** Sets the implementation of an interface (as set). */
    public static <T> void c(Class<T> clazz, T impl) {
        set(clazz, impl);
    }

    private static Object create(Class<?> clazz) {
        DefaultImpl defaultImpl = clazz.getAnnotation(DefaultImpl.class);
        if (defaultImpl != null) {
            try {
                return Class.forName(defaultImpl.value()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // falls back to the do-nothing implementation
            }
        }
        return Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        default:
                            return clazz.getName() + "(none set)";
                    }
                }
                return ExtensionPoint.defaultValue(method.getReturnType());
            }
        });
    }
}
