/**
 * Stand-in for the kaleido GPU render engine's GRenderContext: the engine's GL thread is not
 * present, so work queued to run on its draw pass never runs.
 */
package com.taobao.android.kaleido;

public class GRenderContext {
    public void runOnDraw(Runnable runnable) {
    }

    public void requestRender() {
    }
}
