package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's extension registry: keeps which extension classes are
 * registered for which kind of node (app or page), in registration order.
 */
public class ExtensionRegistry {

    private final Map<Class<? extends Node>, List<Class<? extends Extension>>> registered = new ConcurrentHashMap<>();

    public synchronized void register(Class<? extends Extension> extensionClass, Class<? extends Node> scope) {
        List<Class<? extends Extension>> list = registered.get(scope);
        if (list == null) {
            list = new ArrayList<>();
            registered.put(scope, list);
        }
        if (!list.contains(extensionClass)) {
            list.add(extensionClass);
        }
    }

    public synchronized List<Class<? extends Extension>> getExtensions(Class<? extends Node> scope) {
        List<Class<? extends Extension>> list = registered.get(scope);
        return list == null ? new ArrayList<Class<? extends Extension>>() : new ArrayList<>(list);
    }
}
