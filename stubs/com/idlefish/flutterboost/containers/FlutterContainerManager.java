/** Stand-in for the FlutterBoost container's FlutterContainerManager: the Flutter containers, topmost last. */
package com.idlefish.flutterboost.containers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks FlutterBoost's findContainerById and getTopContainer; only this ordered list is kept.
 */
public class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();
    private final List<FlutterViewContainer> containers = new ArrayList<>();

    public static FlutterContainerManager instance() {
        return INSTANCE;
    }

    public void activateContainer(FlutterViewContainer container) {
        containers.remove(container);
        containers.add(container);
    }

    public void removeContainer(FlutterViewContainer container) {
        containers.remove(container);
    }

    public boolean isTopContainer(String uniqueId) {
        if (containers.isEmpty()) return false;
        FlutterViewContainer top = containers.get(containers.size() - 1);
        return uniqueId != null && uniqueId.equals(top.getUniqueId());
    }
}
