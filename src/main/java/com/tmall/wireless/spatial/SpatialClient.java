/*
 * Base for engine clients: it holds the shared context and business name, and routes both an
 * explicit destroy and garbage-collector finalization into the subclass's onRelease hook, so
 * release can run more than once.
 */
package com.tmall.wireless.spatial;

public abstract class SpatialClient {
    private final SpatialContext context;
    public final String bizName;

    public SpatialClient(SpatialContext context, String bizName) {
        this.context = context;
        this.bizName = bizName;
    }

    protected abstract void onRelease();

    public final void destroy() {
        this.onRelease();
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        this.destroy();
    }

    public final SpatialContext getContext() {
        return context;
    }
}
