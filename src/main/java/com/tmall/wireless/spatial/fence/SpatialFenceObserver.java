/*
 * Base observer that receives fence events from handlers and passes them to abstract callbacks.
 * When more than one near-field fence is tracked, it batches their entries. Such entries either go
 * straight to onFenceEnter or join a pending list. A delayed task on the handler's scheduler
 * flushes that list in sorted order. Other fence types, leave events and scene events are passed
 * on at once.
 */
package com.tmall.wireless.spatial.fence;

import com.tmall.wireless.spatial.task.TaskScheduler;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldFence;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldScene;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

public abstract class SpatialFenceObserver {
    /**
     * Near-field fences added through onFenceAdded and not yet removed; its size decides whether
     * entries can be batched.
     */
    private final HashSet<NearFieldFence> detectedFences = new HashSet<>();
    /**
     * Start time of the current batch, set when the first fence joins an empty pending list.
     */
    private long lastEnterTime = 0;
    private final LinkedList<NearFieldFence> pendingFences = new LinkedList<>();
    /**
     * The flush calls onFenceEnter while holding the pendingFences lock, so queueFence on another
     * thread waits until the callback returns.
     */
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            synchronized (pendingFences) {
                if (pendingFences.isEmpty()) {
                    return;
                }
                LinkedList<SpatialFence> fences = new LinkedList<>();
                Collections.sort(pendingFences, NearFieldFence.COMPARATOR);
                for (NearFieldFence fence : pendingFences) {
                    fences.addLast(fence);
                }
                onFenceEnter(fences);
                lastEnterTime = 0;
                pendingFences.clear();
            }
        }
    };

    /**
     * Each new fence restarts a 3000 ms wait, until the batch is more than 6000 ms old; after that
     * it flushes at once. Example: A at t=0 sets the flush for 3000. B at 2000 moves it to 5000, C
     * at 4500 moves it to 7500, and D at 6500 (6500 > 6000) gives delay 0.
     */
    private void queueFence(NearFieldFence fence, TaskScheduler scheduler) {
        long delay;
        synchronized (pendingFences) {
            if (pendingFences.isEmpty()) {
                lastEnterTime = System.currentTimeMillis();
            }
            pendingFences.addLast(fence);
            delay = System.currentTimeMillis() - lastEnterTime > 6000 ? 0 : 3000;
        }
        // Cancelled before scheduling, so at most one flush is pending and each fence restarts the
        // timer.
        scheduler.cancel(flushTask);
        scheduler.schedule(flushTask, delay);
    }

    protected abstract void onFenceEnter(LinkedList<SpatialFence> fences);
    protected abstract void onFenceLeave(SpatialFence fence);
    protected abstract void onNearFieldSceneDetected(SpatialFence fence, NearFieldScene scene);
    protected abstract void onNearFieldSceneLost(SpatialFence fence, NearFieldScene scene);

    final void onFenceAdded(SpatialFence fence) {
        if (fence.getType() == SpatialFence.Type.NEARFIELD_FENCE) {
            synchronized (detectedFences) {
                detectedFences.add((NearFieldFence) fence);
            }
        }
    }

    /**
     * Example: two fences are tracked, nothing is pending, and the fence's intensity is 2 against
     * a configured value of 5. It is delivered directly. With intensity 5 or more, or with fences
     * already pending, it is queued instead.
     */
    final void dispatchFenceEnter(FenceHandler handler, SpatialFence fence) {
        if (fence.getType() == SpatialFence.Type.NEARFIELD_FENCE) {
            NearFieldFence nearFieldFence = (NearFieldFence) fence;
            // dispatch directly if only one fence is known, or
            // nothing is queued and this fence's intensity is below the configured threshold
            boolean dispatchDirectly;
            synchronized (detectedFences) {
                dispatchDirectly = detectedFences.size() == 1;
            }
            if (!dispatchDirectly) {
                synchronized (pendingFences) {
                    dispatchDirectly = pendingFences.isEmpty()
                            && nearFieldFence.getIntensity() < handler.getContext().getConfig().getInt(13);
                }
            }
            if (!dispatchDirectly) {
                queueFence(nearFieldFence, handler.getScheduler());
                return;
            }
        }
        // Direct delivery still uses a list, here with one element.
        LinkedList<SpatialFence> fences = new LinkedList<>();
        fences.add(fence);
        onFenceEnter(fences);
    }

    final void dispatchSceneDetected(FenceHandler handler, SpatialFence fence, NearFieldScene scene) {
        onNearFieldSceneDetected(fence, scene);
    }

    final void onFenceRemoved(SpatialFence fence) {
        if (fence.getType() == SpatialFence.Type.NEARFIELD_FENCE) {
            synchronized (detectedFences) {
                detectedFences.remove(fence);
            }
        }
    }

    final void dispatchFenceLeave(FenceHandler handler, SpatialFence fence) {
        onFenceLeave(fence);
    }

    final void dispatchSceneLost(FenceHandler handler, SpatialFence fence, NearFieldScene scene) {
        onNearFieldSceneLost(fence, scene);
    }
}
