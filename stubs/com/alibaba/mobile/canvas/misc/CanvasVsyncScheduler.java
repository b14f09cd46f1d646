package com.alibaba.mobile.canvas.misc;

import android.view.Choreographer;

import com.taobao.gcanvas.view.GCanvasObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the canvas engine's CanvasVsyncScheduler: keeps the animation-frame requests of a
 * canvas, each under a request id, and asks the display for the next frame for each; a cancelled
 * or disposed request is not run. The frame itself is run by the native engine, which is not
 * present, so a due request is only dropped.
 */
public class CanvasVsyncScheduler {
    private final Map<Integer, Long> pending = new HashMap<>();
    private int nextRequestId = 1;
    private boolean syncCanvasFrameVsync;
    private boolean disposed;

    public CanvasVsyncScheduler(GCanvasObject canvasObject) {
    }

    public void setSyncCanvasFrameVsync(boolean sync) {
        syncCanvasFrameVsync = sync;
    }

    /** Queues the page's frame callback for the next display frame; its request id, or -1 once disposed. */
    public synchronized int requestAnimationFrame(long callbackId) {
        if (disposed) {
            return -1;
        }
        final int requestId = nextRequestId++;
        pending.put(requestId, callbackId);
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                synchronized (CanvasVsyncScheduler.this) {
                    pending.remove(requestId);
                }
            }
        });
        return requestId;
    }

    public synchronized void cancelAnimationFrame(int requestId) {
        pending.remove(requestId);
    }

    public synchronized void dispose() {
        disposed = true;
        pending.clear();
    }
}
