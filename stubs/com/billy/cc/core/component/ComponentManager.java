/**
 * Stand-in for the CC component framework's component registry: the program's components are
 * listed for java.util.ServiceLoader under META-INF/services/com.billy.cc.core.component.IComponent
 * (where the framework's build plug-in would register them), and dynamic ones register at run time.
 */
package com.billy.cc.core.component;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

final class ComponentManager {

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static volatile boolean loaded;

    private ComponentManager() {
    }

    private static void loadListed() {
        if (loaded) {
            return;
        }
        synchronized (ComponentManager.class) {
            if (loaded) {
                return;
            }
            Iterator<IComponent> it = ServiceLoader.load(IComponent.class, IComponent.class.getClassLoader()).iterator();
            while (true) {
                try {
                    if (!it.hasNext()) {
                        break;
                    }
                    IComponent component = it.next();
                    // dynamic components register themselves when they are ready
                    if (!(component instanceof IDynamicComponent) && component.getName() != null) {
                        COMPONENTS.putIfAbsent(component.getName(), component);
                    }
                } catch (ServiceConfigurationError e) {
                    // a listed component that is not in this build is skipped
                    CC.log("component not loaded: " + e.getMessage());
                }
            }
            loaded = true;
        }
    }

    static IComponent get(String name) {
        loadListed();
        return name == null ? null : COMPONENTS.get(name);
    }

    static void register(IComponent component) {
        if (component != null && component.getName() != null) {
            COMPONENTS.put(component.getName(), component);
        }
    }

    static void unregister(IComponent component) {
        if (component != null && component.getName() != null) {
            COMPONENTS.remove(component.getName(), component);
        }
    }
}
