package com.taobao.taopai.opengl;

import java.io.Closeable;

/**
 * A GPU fence created on queue; other queues wait on it through enqueueTo, and close releases it.
 */
abstract public
class FenceSync
implements Closeable
{
    protected final CommandQueue  queue;

    /**
     * makes the given queue wait for this fence.
     *
     */
    abstract void enqueueTo(CommandQueue target);

    @Override
    public abstract void close();

    public
    FenceSync(CommandQueue queue) {
        this.queue = queue;
    }
}
