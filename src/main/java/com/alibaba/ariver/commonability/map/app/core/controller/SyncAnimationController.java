/*
 * A single frame loop on the container's handler that steps every registered FrameCallback about
 * every 16 ms. start adds a callback with its own start time and posts the loop if it is idle.
 * Each pass calls each callback with its elapsed time and drops those that return false or throw.
 * The loop reposts itself only while callbacks remain and the controller is not destroyed. remove
 * drops a callback at any time, and after onDestroy the loop never restarts.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.SystemClock;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One frame clock for the map's running animations (smooth-moving markers and lines), so they
 * step together on the main thread; it stops when none is left and on destroy.
 */
public class SyncAnimationController extends H5MapController {
    /**
     * The delay between passes, roughly 60 per second.
     */
    private static final long FRAME_MS = 16;

    /**
     * A running animation: onFrame gets the milliseconds since it started and answers false once
     * it has ended.
     */
    public interface FrameCallback {
        boolean onFrame(long elapsed);
    }

    private static class Running {
        final FrameCallback callback;
        /**
         * Taken when the animation is added, so elapsed counts from start rather than from the
         * first pass.
         */
        final long startTime = SystemClock.uptimeMillis();

        Running(FrameCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Copy-on-write, so callbacks can be removed while a pass iterates the list without a
     * ConcurrentModificationException.
     */
    private final List<Running> animations = new CopyOnWriteArrayList<>();
    /**
     * True while a pass is posted; keeps start from posting a second loop.
     */
    private boolean running;
    private boolean destroyed;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (Running animation : animations) {
                boolean more;
                try {
                    more = animation.callback.onFrame(now - animation.startTime);
                } catch (Throwable t) {
                    RVLogger.e(H5MapContainer.TAG, t);
                    // A throwing animation is dropped while the others go on.
                    more = false;
                }
                if (!more) {
                    animations.remove(animation);
                }
            }
            if (!animations.isEmpty() && !destroyed) {
                container.handler.postDelayed(this, FRAME_MS);
            } else {
                running = false;
            }
        }
    };

    public SyncAnimationController(H5MapContainer container) {
        super(container);
    }

    public void start(FrameCallback callback) {
        if (destroyed || callback == null) {
            return;
        }
        animations.add(new Running(callback));
        // Only the first start on an idle loop posts a pass; later ones join the running loop.
        if (!running) {
            running = true;
            container.handler.post(frame);
        }
    }

    public void remove(FrameCallback callback) {
        for (Running animation : animations) {
            if (animation.callback == callback) {
                animations.remove(animation);
            }
        }
    }

    public void onDestroy() {
        destroyed = true;
        // After this, start ignores new callbacks.
        container.handler.removeCallbacks(frame);
        animations.clear();
        running = false;
    }
}
