package com.alibaba.ariver.commonability.core;

import com.alibaba.ariver.kernel.common.RVProxy;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;

/**
 * Get reference from service interface.
 * <p>
 * Should not store this reference to outer scope such as a container,
 * because it's soft referenced.
 * All operations should be done immediately after it's been gotten.
 *
 */
public abstract class ProxyReference<T extends Object> {

    /**
     * Hold a soft reference of proxy.
     */
    protected SoftReference<T> reference = new SoftReference<T>(null);

    /**
     * Get service proxy, resolved with onlyNormal set to false.
     * <code>null</code> should be considered on some conditions.
     */
    public T get() {
        return resolve(false/*onlyNormal*/);
    }

    @SuppressWarnings("unchecked")
    protected T load(Class<T> reference, boolean onlyNormal) {
        T proxy = this.reference.get();
        // Any cached proxy is reused unless onlyNormal is set and it is an InvocationHandler. Then
        // a new one is fetched.
        if (proxy != null && (!onlyNormal || !(proxy instanceof InvocationHandler))) {
            return proxy;
        }

        // missing or non-normal cached proxy: fetch a fresh one
        proxy = RVProxy.get(reference, onlyNormal);
        // A failed fetch keeps the old reference, so an earlier proxy stays cached until the
        // garbage collector clears it.
        if (proxy != null) {
            this.reference = new SoftReference<T>(proxy);

            return proxy;
        } else {
            return null;
        }

    }

    /**
     * Resolve proxy by given the policy(onlyNormal). Returns null
     * when there is no target interface or no proxy for it.
     */
    public T resolve(boolean onlyNormal) {
        Class<T> interfaze = getTargetClass();
        // Subclasses with no target interface always get null without a lookup.
        return interfaze == null ? null : load(interfaze, onlyNormal);
    }

    /**
     * Get target interface.
     */
    protected abstract Class<T> getTargetClass();
}
