/*
 * Base for business clients bound to a SpatialContext; destroy, called directly or from
 * finalization, runs the subclass's onRelease at most once.
 */
package com.tmall.wireless.spatial;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SpatialClient {
    private final SpatialContext context;
    public final String bizName;
    /**
     * Goes from false to true once; compareAndSet in destroy lets only the first caller, on any
     * thread, run onRelease.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    public SpatialClient(SpatialContext context, String bizName) {
        this.context = context;
        this.bizName = bizName;
    }

    protected abstract void onRelease();

    public final void destroy() {
        if (released.compareAndSet(false, true)) {
            this.onRelease();
        }
    }

    /**
     * Release also runs at finalization; onRelease runs at most once.
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        this.destroy();
    }

    public final SpatialContext getContext() {
        return context;
    }
}
