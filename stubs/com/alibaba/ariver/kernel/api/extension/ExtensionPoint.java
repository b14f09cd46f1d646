package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's extension point: a call on the point goes to every
 * extension that the manifests registered for its interface (each made once, by class name); the
 * answer is the first non-null one, or the type's empty value when none answers. Extensions are
 * the same for every node (app or page) a point is asked on, and a point with none is allowed;
 * extension objects registered on the extension manager for the point and node come after them.
 * A node-aware extension is told the node before each call asked on a node of its type.
 */
public class ExtensionPoint<T> {

    private static final Map<String, Object> sInstances = new ConcurrentHashMap<>();

    private final Class<T> mClass;
    private Object mNode;

    private ExtensionPoint(Class<T> clazz) {
        mClass = clazz;
    }

    public static <T> ExtensionPoint<T> as(Class<T> clazz) {
        return new ExtensionPoint<>(clazz);
    }

    public ExtensionPoint<T> node(Object node) {
        mNode = node;
        return this;
    }

    public ExtensionPoint<T> nullable() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public T create() {
        return (T) Proxy.newProxyInstance(mClass.getClassLoader(), new Class<?>[] {mClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Object result = null;
                for (Object extension : extensions()) {
                    if (Proxy.isProxyClass(extension.getClass()) && Proxy.getInvocationHandler(extension).getClass() == getClass()) {
                        continue; // a point's dispatcher registered as an extension adds no extension of its own
                    }
                    bindNode(extension);
                    try {
                        Object answer = method.invoke(extension, args);
                        if (result == null) {
                            result = answer;
                        }
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                return result != null ? result : emptyValue(method.getReturnType());
            }
        });
    }

    private List<Object> extensions() {
        List<Object> found = new ArrayList<>();
        for (ExtensionMetaInfo info : RVInitializer.findExtensions(mClass.getName())) {
            Object instance = sInstances.get(info.extensionClass);
            if (instance == null) {
                try {
                    instance = Class.forName(info.extensionClass).getDeclaredConstructor().newInstance();
                    sInstances.put(info.extensionClass, instance);
                } catch (Exception e) {
                    RVLogger.e("ExtensionPoint", "cannot make " + info.extensionClass, e);
                    continue;
                }
            }
            if (mClass.isInstance(instance)) {
                found.add(instance);
            }
        }
        found.addAll(ExtensionManager.registeredFor(mClass, mNode));
        return found;
    }

    /** A node-aware extension is told the node the call is asked on, when that node is of its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindNode(Object extension) {
        if (mNode instanceof Node && extension instanceof NodeAware
                && ((NodeAware<?>) extension).getNodeType().isInstance(mNode)) {
            ((NodeAware) extension).setNode(new WeakReference<>((Node) mNode));
        }
    }

    /** The value a call of the given type answers when nothing answers it: null, or a primitive's zero. */
    public static Object emptyValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** What the generated proxy-method holders implement; a holder keeps one method of a point. */
    public interface ProxyGenerator {
    }

    /** A failure inside a generated proxy is logged, not thrown at the caller. */
    public static void reportException(Throwable throwable) {
        RVLogger.e("ExtensionPoint", "extension call failed", throwable);
    }

    /**
     * Drops the extensions a node keeps for a point, so the next call on the node looks them up
     * again (nothing to drop here: extensions are looked up on every call and not kept per node).
     */
    public static void invalidateExtensionCache(Node node, Class<?> point) {
    }
}
