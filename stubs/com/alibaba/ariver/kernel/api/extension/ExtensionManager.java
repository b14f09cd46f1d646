package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mini-app runtime's extension manager: holds the registry of extension classes
 * of an app, and extension objects registered for a point on one node (app or page), which a call
 * on that point for that node then reaches.
 */
public class ExtensionManager {

    private static final Map<Class<?>, List<Object[]>> sByPoint = new ConcurrentHashMap<>();

    private final ExtensionRegistry extensionRegistry = new ExtensionRegistry();

    public ExtensionRegistry getExtensionRegistry() {
        return extensionRegistry;
    }

    public <T extends Extension> void registerExtensionByPoint(Node node, Class<T> point, T extension) {
        List<Object[]> list = sByPoint.get(point);
        if (list == null) {
            sByPoint.putIfAbsent(point, new CopyOnWriteArrayList<Object[]>());
            list = sByPoint.get(point);
        }
        list.add(new Object[] {node, extension});
    }

    /** The extensions registered for the point on the node (on any node when node is null). */
    static List<Object> registeredFor(Class<?> point, Object node) {
        List<Object> found = new ArrayList<>();
        List<Object[]> list = sByPoint.get(point);
        if (list != null) {
            for (Object[] entry : list) {
                if (node == null || entry[0] == node) {
                    found.add(entry[1]);
                }
            }
        }
        return found;
    }
}
