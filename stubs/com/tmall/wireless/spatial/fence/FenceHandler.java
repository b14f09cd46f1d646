/**
 * Stand-in for the spatial-fence SDK's FenceHandler: watches the fences of one type that clients
 * register; shares the engine's context, location recorder and scheduler.
 */
package com.tmall.wireless.spatial.fence;

import android.content.Context;

import com.tmall.wireless.spatial.SpatialContext;
import com.tmall.wireless.spatial.adapter.ILocationRecorder;
import com.tmall.wireless.spatial.task.TaskScheduler;

import java.util.HashSet;
import java.util.Set;

public abstract class FenceHandler<T extends SpatialFence> {
    private final SpatialContext context;
    private final ILocationRecorder locationRecorder;
    private final TaskScheduler scheduler;
    private final Set<T> registered = new HashSet<>();

    protected FenceHandler(SpatialContext context, ILocationRecorder locationRecorder, TaskScheduler scheduler) {
        this.context = context;
        this.locationRecorder = locationRecorder;
        this.scheduler = scheduler;
    }

    public SpatialContext getContext() {
        return context;
    }

    public TaskScheduler getScheduler() {
        return scheduler;
    }

    public ILocationRecorder getLocationRecorder() {
        return locationRecorder;
    }

    /** Starts watching the fence; false when it can't be watched. */
    public boolean register(Context context, T fence) {
        synchronized (registered) {
            registered.add(fence);
        }
        return true;
    }

    public void unregister(T fence) {
        synchronized (registered) {
            registered.remove(fence);
        }
    }
}
