/** Stand-in for the Tangram layout engine's MVHelper: joins models and views; here it holds the component registry and the view-to-cell resolver. */
package com.tmall.wireless.tangram3;

public class MVHelper {
    private final ComponentRenderManager renderManager = new ComponentRenderManager();
    private final MVResolver resolver = new MVResolver();

    public ComponentRenderManager renderManager() {
        return renderManager;
    }

    public MVResolver resolver() {
        return resolver;
    }
}
