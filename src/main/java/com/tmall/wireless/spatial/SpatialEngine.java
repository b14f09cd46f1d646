/*
 * Process-wide singleton that passes the config and UT adapters into one shared context and
 * registers one fence handler per fence type, near-field and geo. Both handlers run their work
 * through one Handler, either the one passed in or one backed by a HandlerThread the engine starts
 * itself. Fence clients created here all share that context. App foreground and background changes
 * run the tasks registered on the context.
 */
package com.tmall.wireless.spatial;

import android.os.Handler;
import android.os.HandlerThread;

import com.tmall.wireless.spatial.adapter.IConfigAdapter;
import com.tmall.wireless.spatial.adapter.ILocationRecorder;
import com.tmall.wireless.spatial.adapter.IUTAdapter;
import com.tmall.wireless.spatial.task.TaskScheduler;
import com.tmall.wireless.spatial.fence.FenceHandler;
import com.tmall.wireless.spatial.fence.IFenceObjectCreator;
import com.tmall.wireless.spatial.fence.SpatialFence;
import com.tmall.wireless.spatial.fence.SpatialFenceClient;
import com.tmall.wireless.spatial.fence.geo.GeoFenceHandler;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldDeviceFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public final class SpatialEngine {
    /**
     * Set once, under the class lock in createEngine, and never cleared.
     */
    private static SpatialEngine instance = null;

    /**
     * Filled once in the constructor with one handler per fence type.
     * EngineContext.getFenceHandler reads it, so a type missing here gives a null handler, and
     * addFence then returns false.
     */
    private final HashMap<SpatialFence.Type, FenceHandler> fenceHandlers;
    /**
     * Clients are held weakly, so being listed here does not keep a client reachable, and its
     * finalizer can still release it.
     */
    private final LinkedList<WeakReference<SpatialClient>> clientRefs;
    private final EngineContext engineContext;
    private final TaskScheduler taskScheduler;
    /**
     * Non-null only when the engine started its own thread; null when a Handler was passed in.
     */
    private HandlerThread workThread;

    private SpatialEngine(IConfigAdapter configAdapter, IUTAdapter utAdapter,
                          ILocationRecorder locationRecorder, Handler workHandler) {
        this.fenceHandlers = new HashMap<>();
        this.clientRefs = new LinkedList<>();
        if (workHandler == null) {
            // no Handler given: create an own work thread and its Handler
            this.workThread = new HandlerThread("SpatialEngine Work Thread");
            this.workThread.start();
            workHandler = new Handler(this.workThread.getLooper());
        } else {
            // use the outside Handler
            this.workThread = null;
        }
        // Both fence handlers get this scheduler, so their posted work runs one task at a time on
        // that Handler's Looper thread.
        this.taskScheduler = new HandlerScheduler(workHandler);

        this.engineContext = new EngineContext(configAdapter, utAdapter);
        // Done before the fence handlers below are given this context.
        this.engineContext.ensureInitialized();

        this.fenceHandlers.put(SpatialFence.Type.NEARFIELD_FENCE, new NearFieldDeviceFactory(engineContext, locationRecorder, taskScheduler));
        this.fenceHandlers.put(SpatialFence.Type.GEO_FENCE, new GeoFenceHandler(engineContext, locationRecorder, taskScheduler));
    }

    /**
     * The arguments count only on the first call. Later calls return the existing engine and
     * ignore their arguments, including a different workHandler.
     */
    public static SpatialEngine createEngine(IConfigAdapter configAdapter, IUTAdapter utAdapter,
                                             ILocationRecorder locationRecorder, Handler workHandler) {
        synchronized (SpatialEngine.class) {
            if (instance == null) {
                instance = new SpatialEngine(configAdapter, utAdapter, locationRecorder, workHandler);
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty bizName. Otherwise each call makes a new client on the shared
     * context, even if the bizName repeats, and adds it to the weak list.
     */
    public final SpatialFenceClient createFenceClient(String bizName, IFenceObjectCreator creator) {
        if (StringUtils2.isEmpty(bizName)) {
            return null;
        }
        engineContext.ensureInitialized();
        SpatialFenceClient rst = new SpatialFenceClient(engineContext, bizName, creator);
        synchronized (clientRefs) {
            clientRefs.addLast(new WeakReference<SpatialClient>(rst));
        }
        return rst;
    }

    /**
     * Runs each task of the matching set on the caller's thread while holding that set's lock.
     * Tasks stay registered and run again on every later change.
     */
    public final void notifyAppStateChanged(boolean foreground) {
        if (foreground) {
            engineContext.runForegroundTasks();
        } else {
            engineContext.runBackgroundTasks();
        }
    }

    /**
     * Adapts one Android Handler to TaskScheduler for the fence handlers.
     */
    private class HandlerScheduler implements TaskScheduler {
        private final Handler handler;

        private HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public void cancel(Runnable runnable) {
            // A null runnable clears every pending callback and message on the Handler, including
            // those posted by other code when the Handler was passed in from outside.
            if (runnable == null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void schedule(Runnable runnable, long delay) {
            // Delays under 5 ms, and negative ones, are posted with no delay. For example,
            // schedule(r, 3) is post(r), while schedule(r, 500) runs r about 500 ms later.
            if (delay < 5) {
                handler.post(runnable);
            } else {
                handler.postDelayed(runnable, delay);
            }
        }
    }

    /**
     * Context handed to clients and handlers. It adds the fence-handler lookup by type and the two
     * task sets that notifyAppStateChanged runs.
     */
    private class EngineContext extends SpatialContext {
        /**
         * A HashSet, so adding the same Runnable twice registers it once; nothing here removes
         * tasks.
         */
        private final HashSet<Runnable> foregroundTasks;
        private final HashSet<Runnable> backgroundTasks;

        private EngineContext(IConfigAdapter configAdapter, IUTAdapter utAdapter) {
            super(configAdapter, utAdapter);
            this.foregroundTasks = new HashSet<>();
            this.backgroundTasks = new HashSet<>();
        }

       private void runForegroundTasks() {
           synchronized (foregroundTasks) {
               for (Runnable task : foregroundTasks) {
                   task.run();
               }
           }
       }

        private void runBackgroundTasks() {
            synchronized (backgroundTasks) {
                for (Runnable task : backgroundTasks) {
                    task.run();
                }
            }
        }

        /**
         * The cast is unchecked: the caller's T is not checked against the fence type the handler
         * really serves.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends SpatialFence> FenceHandler<T> getFenceHandler(SpatialFence.Type type) {
            FenceHandler rst = fenceHandlers.get(type);
            return rst == null ? null : rst;
        }

        @Override
        public void addForegroundTask(Runnable runnable) {
            synchronized (foregroundTasks) {
                foregroundTasks.add(runnable);
            }
        }

        @Override
        public void addBackgroundTask(Runnable runnable) {
            synchronized (backgroundTasks) {
                backgroundTasks.add(runnable);
            }
        }
    }
}
