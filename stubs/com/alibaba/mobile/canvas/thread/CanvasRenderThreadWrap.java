/** Stand-in for the canvas engine's CanvasRenderThreadWrap: one render thread (a looper thread) that the canvases of one session share; runs their tasks in order. */
package com.alibaba.mobile.canvas.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taobao.gcanvas.view.RenderThreadProxy;

public class CanvasRenderThreadWrap implements RenderThreadProxy {
    private final String sessionId;
    private final HandlerThread thread;
    private final Handler handler;

    CanvasRenderThreadWrap(String sessionId) {
        this.sessionId = sessionId;
        this.thread = new HandlerThread("CanvasRender_" + sessionId);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Runs the task now when already on this thread, else queues it there. */
    public void run(Runnable task) {
        if (Looper.myLooper() == thread.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    void quit() {
        thread.quitSafely();
    }

    @Override
    public String toString() {
        return "CanvasRenderThreadWrap(" + sessionId + ")";
    }
}
