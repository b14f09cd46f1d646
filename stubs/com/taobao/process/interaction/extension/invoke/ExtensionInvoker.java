/**
 * Stand-in for the process-interaction library's ExtensionInvoker: runs a method on its target (an
 * extension), through the next invoker of the chain when there is one.
 */
package com.taobao.process.interaction.extension.invoke;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExtensionInvoker {
    protected final ExtensionInvoker next;
    protected Object target;

    public ExtensionInvoker(ExtensionInvoker next) {
        this.next = next;
    }

    public void setTarget(Object target) {
        this.target = target;
        if (next != null) {
            next.setTarget(target);
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (next != null) {
            return next.invoke(proxy, method, args);
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
