/** Stand-in for the Tangram layout engine's ComponentRenderManager: keeps the parsed components by id. */
package com.tmall.wireless.tangram3;

import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

public class ComponentRenderManager {
    private final Map<String, ComponentInfo> componentInfoMap = new HashMap<>();

    public void putComponentInfo(ComponentInfo info) {
        if (info != null && info.getId() != null) {
            componentInfoMap.put(info.getId(), info);
        }
    }

    public Map<String, ComponentInfo> getComponentInfoMap() {
        return componentInfoMap;
    }

    public ComponentInfo getComponentInfo(String id) {
        return componentInfoMap.get(id);
    }
}
