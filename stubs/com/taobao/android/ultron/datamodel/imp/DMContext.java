/** Stand-in for the Ultron data model's DMContext: holds the components of a parsed response and its root. */
package com.taobao.android.ultron.datamodel.imp;

import com.taobao.android.ultron.common.model.IDMComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public class DMContext {
    private final boolean independent;
    private final Map<String, IDMComponent> components = new LinkedHashMap<>();
    private IDMComponent rootComponent;

    public DMContext(boolean independent) {
        this.independent = independent;
    }

    public IDMComponent getRootComponent() {
        return rootComponent;
    }

    void setRootComponent(IDMComponent rootComponent) {
        this.rootComponent = rootComponent;
    }

    public Map<String, IDMComponent> getComponents() {
        return components;
    }
}
