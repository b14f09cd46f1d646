/**
 * Stand-in for the process-interaction library's ExtensionPoint: a call on the point's interface
 * goes to every extension registered for it through BaseEntry (one instance per extension class,
 * made on first use, called once however often it is registered); the last answer is returned, or null/0/false when none is registered.
 */
package com.taobao.process.interaction.extension;

import com.taobao.process.interaction.BaseEntry;
import com.taobao.process.interaction.extension.registry.ExtensionMetaInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionPoint<T> {
    private static final Map<String, Object> sInstances = new ConcurrentHashMap<>();

    private final Class<T> pointClass;

    private ExtensionPoint(Class<T> pointClass) {
        this.pointClass = pointClass;
    }

    /** The point of the interface. */
    public static <T> ExtensionPoint<T> b(Class<T> pointClass) {
        return new ExtensionPoint<>(pointClass);
    }

    /** The proxy whose calls reach the registered extensions. */
    @SuppressWarnings("unchecked")
    public T d() {
        return (T) Proxy.newProxyInstance(pointClass.getClassLoader(), new Class<?>[]{pointClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        default:
                            return "ExtensionPoint(" + pointClass.getName() + ")";
                    }
                }
                Object result = null;
                boolean answered = false;
                for (Object extension : extensions()) {
                    try {
                        result = method.invoke(extension, args);
                        answered = true;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                return answered ? result : defaultValue(method.getReturnType());
            }
        });
    }

    private List<Object> extensions() {
        List<Object> found = new ArrayList<>();
        for (ExtensionMetaInfo info : BaseEntry.getExtensions()) {
            if (info.filter == null || !info.filter.contains(pointClass.getName())) {
                continue;
            }
            Object instance = sInstances.get(info.extensionClass);
            if (instance == null) {
                try {
                    instance = Class.forName(info.extensionClass).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                sInstances.put(info.extensionClass, instance);
            }
            if (pointClass.isInstance(instance) && !found.contains(instance)) {
                found.add(instance);
            }
        }
        return found;
    }

    /** What a method with no implementation answers: false, zero, or null. */
    public static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type.isPrimitive() && type != void.class) {
            // boxed one by one: a single ?: chain would promote every zero to a Double
            return type == long.class ? (Object) 0L : type == float.class ? (Object) 0f : type == double.class ? (Object) 0d
                    : type == byte.class ? (Object) (byte) 0 : type == short.class ? (Object) (short) 0 : (Object) 0;
        }
        return null;
    }
}
