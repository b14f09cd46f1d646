/**
 * Stand-in for the process-interaction library's ExtensionManager: the implementation of an
 * extension interface, by the interface's name; calls on it reach the extensions registered for
 * that interface (see ExtensionPoint).
 */
package com.taobao.process.interaction.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionManager {
    private static final ExtensionManager INSTANCE = new ExtensionManager();

    private final Map<String, Object> extensions = new ConcurrentHashMap<>();

    public static ExtensionManager getInstance() {
        return INSTANCE;
    }

    /** The extension for an interface name; null when the name is no extension interface. */
    public Object getExtension(String className) {
        Object extension = extensions.get(className);
        if (extension == null) {
            try {
                Class<?> cls = Class.forName(className);
                if (!cls.isInterface() || !Extension.class.isAssignableFrom(cls)) {
                    return null;
                }
                extension = ExtensionPoint.b(cls).d();
                extensions.put(className, extension);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return extension;
    }
}
