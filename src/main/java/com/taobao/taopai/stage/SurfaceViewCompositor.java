/*
 * Drives rendering of a stage onto a SurfaceView's window surface, running all GL work as tasks on
 * command queue 0 of the graphics device. SurfaceHolder callbacks arrive on the UI thread and only
 * enqueue the creation, resizing and destruction of the window render output, so currentOutput and
 * currentOutputHolder are set and cleared on the queue thread. Frame arrivals and onReady call
 * requestRender, which uses the renderRequested flag so that at most one render task is pending at
 * a time. Pause and resume control whether playback time advances, and they release or rebuild the
 * stage on the queue. In real-time mode the time comes from the master video timestamp instead of
 * from playback progress.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.opengl.RenderOutput;

/**
 * Compositor which can render to {@link android.view.SurfaceView} and its descendants. Submits command queue on
 * each frame for rendering.
 */
public class SurfaceViewCompositor extends LegacyCompositorImpl implements SurfaceHolder.Callback {

    /**
     * Used to create window render outputs; its queue 0 is the same queue that was handed to the
     * superclass.
     */
    protected final GraphicsDevice device;

    protected final CommandQueue commandQueue;

    /**
     * Holder this compositor is registered with as a callback; it is replaced through
     * setOutputSurface on the caller's thread.
     */
    private SurfaceHolder outputSurfaceHolder;

    /**
     * Holder that currentOutput was created for, so a destroy request from any other holder is
     * ignored.
     */
    private SurfaceHolder currentOutputHolder;

    /**
     * Starts true, so setPlaybackTime does nothing until onResume is called.
     */
    private boolean paused = true;
    private boolean realTime;
    private boolean forceRender;

    /**
     * True from the moment a doRenderFrame task is enqueued until that task starts; guarded by
     * this.
     */
    protected boolean renderRequested = false;
    protected RenderOutput currentOutput;

    public SurfaceViewCompositor(Context context, GraphicsDevice device) {
        this(context, device, null);
    }

    public SurfaceViewCompositor(Context context, GraphicsDevice device, @Nullable SurfaceTextureHolder holder) {
        super(context, device.getCommandQueue(0), holder);
        this.device = device;
        commandQueue = device.getCommandQueue(0);
    }

    public final void onPause() {
        // doRelease runs later on the queue thread, but paused takes effect at once for
        // setPlaybackTime on the caller's thread.
        enqueueTask(new Runnable(){

            @Override
            public void run() {
                doRelease();
            }
        });
        paused = true;
    }

    public void onResume(){
        paused = false;
        enqueueTask(new Runnable() {

            @Override
            public void run() {
                // The stage is rebuilt only if an EGL context is current on the queue thread,
                // since building it needs GL.
                if(EGL14.EGL_NO_CONTEXT != EGL14.eglGetCurrentContext()) {
                    ensureStage();
                }
            }
        });
    }


    /**
     * Replaces the output holder; the render output of the previous holder is destroyed on the command queue.
     */
    public void setOutputSurface(SurfaceHolder holder) {
        final SurfaceHolder oldHolder = outputSurfaceHolder;
        // The old holder's callback is removed so it can enqueue no more work, and its output is
        // destroyed on the queue where outputs are created; if that output belongs to another
        // holder, the destroy only logs a mismatch.
        if (null != oldHolder) {
            oldHolder.removeCallback(this);
            commandQueue.enqueue(new Runnable() {
                @Override
                public void run() {
                    doDestroyRenderOutput(oldHolder);
                }
            });
        }
        outputSurfaceHolder = holder;
        if(null != holder){
            holder.addCallback(this);
        }
    }

    @Override
    protected void enqueueTask(Runnable task) {
        commandQueue.enqueue(task);
    }

    @Override
    protected void setPlaybackTime(float time_s) {
        if(!paused) {
            super.setPlaybackTime(time_s);
        }
    }

    @Override
    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    @Override
    protected void requestRender() {
        // Check and set happen under one lock, so concurrent callers enqueue a single task: three
        // onFrameAvailable calls made before the queue runs produce one doRenderFrame.
        synchronized (this) {
            if (renderRequested) {
                return;
            }

            renderRequested = true;
        }

        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                doRenderFrame();
            }
        });

    }

    private void doCreateRenderOutput(final SurfaceHolder holder) {
        try {
            // If creation throws, neither field changes and the failure is only logged; rendering
            // is then skipped while currentOutput is null.
            currentOutput = device.createWindowSurfaceRenderOutput(holder);
        } catch (Exception e) {
            Log.e("SurfaceViewCompositor", "surface maybe invalid", e);
            return;
        }
        currentOutputHolder = holder;
    }

    /**
     * Releases the render output bound to the given holder, if it is the current one.
     */
    private void doDestroyRenderOutput(SurfaceHolder holder) {
        // Ignores a destroy for a holder whose output is not the current one, for example after
        // setOutputSurface has swapped holders.
        if (currentOutputHolder != holder) {
            Log.e("SurfaceViewCompositor", "SurfaceHolders mismatch");
        } else {
            currentOutput.close();
            currentOutput = null;
            currentOutputHolder = null;
        }
    }

    /**
     * Hook run on the queue after the output of a destroyed surface has been released; it is empty
     * here.
     */
    public void surfaceDestroyed(){

    }

    @Override
    protected void onBeginFrame() {
        super.onBeginFrame();
        // Binds the window output as the draw target for the frame.
        commandQueue.setCurrentSurface(currentOutput);
    }

    @Override
    protected void onRenderOutputBegin() {
        commandQueue.setCurrentSurface(currentOutput);
        super.onRenderOutputBegin();
    }

    @Override
    protected void onRenderOutputEnd() {
        // The drawn output is committed before the superclass finishes the render output.
        commandQueue.commit(currentOutput);
        super.onRenderOutputEnd();
    }

    protected void doRenderFrame() {
        synchronized (this) {
            // The flag is cleared before rendering, so a request that arrives during the render
            // enqueues another frame instead of being dropped.
            renderRequested = false;
        }
        // There is no window surface before surfaceCreated or after surfaceDestroyed, and no frame
        // is drawn then.
        if (null != currentOutput) {
            render();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The master video update is always queued; a render is requested here only when no face
        // data is being received, or when forceRender is set.
        enqueueTask(updateMasterVideoJob);
        if (!isReceivingFaceData() || forceRender) {
            requestRender();
        }
    }

    @Override
    public void updateStartRecordTime(final float time_s) {
        // Ignored in real-time mode, where updateMasterVideoJob sets the time instead.
        if(!realTime) {
            super.updateStartRecordTime(time_s);
        }
    }


    @Override
    public void progressChanged(final long progress_ms) {
        // Ignored in real-time mode for the same reason as updateStartRecordTime.
        if(!realTime) {
            super.progressChanged(progress_ms);
        }
    }

    private final Runnable updateMasterVideoJob = new Runnable() {
        @Override
        public void run() {
            // Runs on the queue thread; a timestamp of 1,500,000,000 ns becomes a current time of
            // 1.5 s.
            long time_ns = updateMasterVideo();
            if(realTime) {
                float time_s = time_ns / 1e9f;
                setCurrentTime(time_s);
            }
        }
    };

    // SurfaceHolder.Callback methods, called on UI thread.
    // ------------------------------------------------------------
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                doCreateRenderOutput(surfaceHolder);
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, final int newWidth, final int newHeight) {
        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                // Resizing is enqueued so that it stays in order with the render tasks on the same
                // queue.
                setCanvasSize(newWidth, newHeight);
            }
        });
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                // The output is released first and the hook runs afterwards.
                doDestroyRenderOutput(surfaceHolder);
                SurfaceViewCompositor.this.surfaceDestroyed();
            }
        });
    }

    @Override
    public void onReady(Stage stage) {
        // Renders the first frame once the stage is ready.
        requestRender();
    }
}
