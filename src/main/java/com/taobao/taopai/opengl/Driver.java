/*
 * Abstract per-queue graphics backend: each call takes the queue index whose context to
 * initialize, make current on an output, present or release.
 */
package com.taobao.taopai.opengl;

import android.support.annotation.Nullable;

public abstract
class Driver
{
    abstract int initialize(int queueIndex, @Nullable Object token) throws Exception;

    abstract boolean setCurrent(int queueIndex, RenderOutput output);

    abstract boolean commit(int queueIndex, RenderOutput output);

    abstract void release(int queueIndex);

    abstract RenderOutput createWindowRenderOutput(Object surface);

    abstract int getGraphicsQueueCount();

    abstract String getInstanceName();
}
