package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's proxy registry: keeps one implementation per interface,
 * set directly or through a getter that is called on the first get, and returns it. An interface
 * nobody set gives null; asked for a normal one only, an invocation handler gives null too.
 */
public class RVProxy {

    /** Builds a proxy's implementation the first time it is asked for. */
    public interface LazyGetter<T> {
        T get();
    }

    /** Receives what the runtime's set-up prints about itself. */
    public interface Printer {
        void print(String message);
    }

    private static volatile Printer sPrinter;

    public static Printer getPrinter() {
        return sPrinter;
    }

    public static void setPrinter(Printer printer) {
        sPrinter = printer;
    }

    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();
    private static final Map<Class<?>, LazyGetter<?>> sLazyGetters = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        Object proxy = sProxies.get(clazz);
        if (proxy == null) {
            LazyGetter<?> getter = sLazyGetters.get(clazz);
            if (getter != null) {
                synchronized (RVProxy.class) {
                    proxy = sProxies.get(clazz);
                    if (proxy == null) {
                        proxy = getter.get();
                        if (proxy != null) {
                            sProxies.put(clazz, proxy);
                        }
                    }
                }
            }
        }
        return (T) proxy;
    }

    /** With onlyNormal, an implementation that is itself an invocation handler counts as none. */
    public static <T> T get(Class<T> clazz, boolean onlyNormal) {
        T proxy = get(clazz);
        if (onlyNormal && proxy instanceof java.lang.reflect.InvocationHandler) {
            return null;
        }
        return proxy;
    }

    public static <T> void set(Class<T> clazz, T proxy) {
        sLazyGetters.remove(clazz);
        if (proxy == null) {
            sProxies.remove(clazz);
        } else {
            sProxies.put(clazz, proxy);
        }
    }

    public static <T> void setLazy(Class<T> clazz, LazyGetter<? extends T> getter) {
        sProxies.remove(clazz);
        sLazyGetters.put(clazz, getter);
    }
}
