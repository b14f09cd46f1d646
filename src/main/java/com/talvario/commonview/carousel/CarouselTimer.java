package com.talvario.commonview.carousel;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval while started. start after start keeps one
 * schedule; after destroy the timer never runs again.
 */
public class CarouselTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private Runnable task;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || task == null) {
                return;
            }
            task.run();
            handler.postDelayed(this, interval);
        }
    };

    public CarouselTimer(Runnable task, long interval) {
        this.task = task;
        this.interval = interval;
    }

    public void start() {
        if (running || task == null) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        stop();
        task = null;
    }
}
