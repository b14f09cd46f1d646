/*
 * Base holder giving subclasses the engine context and the config read from it once at
 * construction, so a later reassignment of context.config is not seen.
 */
package com.taobao.android.dxcontainer;

public class DXContainerBaseClass {
    protected DXContainerEngineConfig engineConfig;
    protected DXContainerEngineContext engineContext;

    public DXContainerBaseClass(DXContainerEngineContext engineContext) {
        this.engineContext = engineContext;
        // A null context throws NullPointerException here.
        this.engineConfig = engineContext.config;
    }

    public DXContainerEngineConfig getEngineConfig() {
        return this.engineConfig;
    }

    public DXContainerEngineContext getEngineContext() {
        return this.engineContext;
    }
}
