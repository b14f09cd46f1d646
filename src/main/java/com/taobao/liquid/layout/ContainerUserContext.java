/*
 * Extends the DinamicX user context to carry a LayoutContainer, set once when constructed and read
 * back through the getter.
 */
package com.taobao.liquid.layout;

import com.taobao.android.dinamicx.DXUserContext;

public class ContainerUserContext extends DXUserContext {
    private LayoutContainer containerEngine;
    /**
     * Stores the container as given, with no null check, so a null passed here is what the getter
     * returns.
     */
    public ContainerUserContext(LayoutContainer containerEngine) {
        this.containerEngine = containerEngine;
    }

    public LayoutContainer getContainerEngine() {
        return containerEngine;
    }
}
