/*
 * Runs one HandlerThread and CommandQueue per graphics queue of the driver and sets the driver up
 * on those threads. The constructor enqueues queue 0's initialization as a FutureTask, and every
 * other queue's task first waits on it, so secondaries start only after the primary context
 * exists. Primary setup also publishes the DeviceDescription. close hands each queue's release to
 * its own thread, then quits the threads safely so tasks already posted still run.
 */
package com.taobao.taopai.opengl;

import android.os.HandlerThread;
import android.os.Looper;

import java.io.Closeable;
import java.util.concurrent.FutureTask;

public
class GraphicsDevice
implements Closeable
{
    private final Driver            driver;
    private final HandlerThread[]   threads;
    private final CommandQueue[]    commandQueues;
    /**
     * Null until queue 0 finishes initializing; guarded by this object's lock because queue 0's
     * thread writes it and other threads read it.
     */
    private DeviceDescription       description;

    GraphicsDevice(Driver driver, Object configuration) {
        this.driver = driver;

        {
            int count = driver.getGraphicsQueueCount();
            this.threads = new HandlerThread[count];
            this.commandQueues = new CommandQueue[count];
        }

        final String name = driver.getInstanceName();

        for (int i = 0; i < threads.length; ++i) {
            // Thread names are the instance name plus the index, e.g. CommandQueue0.
            threads[i] = new HandlerThread(name + i);
            threads[i].start();
        }

        for (int i = 0; i < commandQueues.length; ++i) {
            // getLooper waits until the started thread has prepared its looper.
            Looper looper = threads[i].getLooper();
            commandQueues[i] = new CommandQueue(i, looper, this.driver, this);
        }

        {
            // perform the primary initialization earlier than the secondaries.
            FutureTask<Object> primary = new FutureTask<>(
                () -> { return doInitializePrimary(configuration); }
            );

            commandQueues[0].enqueue(primary);

            // the secondaries need a token object to synchronize with the primary.
            for (int i = 1; i < commandQueues.length; ++i) {
                final CommandQueue cq = commandQueues[i];
                cq.enqueue(
                    new FutureTask<>(
                        () -> { return doInitialize(cq, primary); }
                    )
                );
            }
        }
    }

    public int
    getCommandQueueCount() {
        return commandQueues.length;
    }

    /**
     * @param  surface  SurfaceTexture or SurfaceHolder are acceptable.
     *
     */
    public RenderOutput
    createWindowSurfaceRenderOutput(Object surface) {
        return driver.createWindowRenderOutput(surface);
    }

    synchronized
    public DeviceDescription getDescription() {
        return description;
    }

    /**
     * @param  index    must be 0 <= index < commandQueueCount
     *
     */
    public CommandQueue
    getCommandQueue(int index) {
        return commandQueues[ index];
    }

    /**
     * the destructor for drivers.
     *
     */
    @Override
    public void
    close() {
        for (int i = 0; i < commandQueues.length; ++i) {
            CommandQueue cq = commandQueues[i];
            // The slot is cleared, so getCommandQueue returns null after close.
            commandQueues[i] = null;

            // Release runs on the queue's thread, where its context is current, and is posted
            // before quitSafely so it still runs.
            cq.handler.post(() -> doClose(cq));
        }

        for (HandlerThread thread : threads) {
            thread.quitSafely();
        }
    }

    /**
     * initializes the primary CommandQueue which creates a context.
     *
     */
    private
    Object doInitializePrimary(Object configuration) throws Exception {
        int version = driver.initialize(0, configuration);
        DeviceDescription description = new DeviceDescription(version);

        synchronized (this) {
            this.description = description;
        }

        return null;
    }

    /**
     * initializes a secondary CommandQueue with a primary one.
     *
     */
    private
    Void doInitialize(CommandQueue cq, FutureTask<Object> sync) throws Exception {
        // Blocks this queue's thread until the primary task is done; the value is null and only
        // completion matters, and if the primary threw, get throws too and this queue is not
        // initialized.
        Object token = sync.get();
        driver.initialize(cq.index, token);
        return null;
    }

    private
    void doClose(CommandQueue cq) {
        driver.release(cq.index);
    }
}
